// Stand-in for the ad network SDK's full-screen ad manager: a load completes on the main thread's
// next turn (as the SDK answers a load later, on the main thread), and a show "shows" by calling
// the show callback (no ad is fetched or drawn).
package com.telsavio.telsavio.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telsavio.telsavio.ad.bean.AdBean;

import dowdily.AdLoadListener;
import dowdily.AdShowListener;

public abstract class BaseFullScreenAdManager {
    private AdBean loaded;
    private int loadCount;
    private AdLoadListener loadListener;

    public void setLoadListener(AdLoadListener listener) {
        loadListener = listener;
    }

    public void load(Context context) {
        AdBean ad = new AdBean(getClass().getSimpleName() + "-" + ++loadCount);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = ad;
            if (loadListener != null) {
                loadListener.onAdLoaded(context, ad, getClass().getSimpleName(), 0);
            }
        });
    }

    public boolean isReady(Context context) {
        return loaded != null;
    }

    public boolean isAvailable(Context context) {
        return loaded != null;
    }

    /**
     * Uses up the loaded ad: the show callback is called, or the failure one when none is loaded.
     */
    public void show(Activity activity, String tag, AdShowListener listener) {
        String page = activity == null ? "" : activity.getClass().getSimpleName();
        AdBean ad = loaded;
        loaded = null;
        if (listener == null) {
            return;
        }
        if (ad == null) {
            listener.onAdShowFailed(tag, "no ad loaded", page);
        } else {
            listener.onAdShow(tag, ad.getAdId(), page);
        }
    }
}
