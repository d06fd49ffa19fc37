// Stand-in for the ad network SDK's full-screen ad manager: a load completes on the main thread's
// next turn (as the SDK answers a load later, on the main thread), and a show opens the stand-in's
// ad page (FullScreenAdActivity) over the app.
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

    public void show(Activity activity, String tag, AdShowListener listener) {
        play(activity, tag, listener, null);
    }

    /**
     * Uses up the loaded ad and opens the ad page over the activity: the show callback is called
     * when the page opens and onEnd when it has played and closes. With no ad loaded the failure
     * callback is called and false returned.
     */
    protected boolean play(Activity activity, String tag, AdShowListener listener, Runnable onEnd) {
        String page = activity == null ? "" : activity.getClass().getSimpleName();
        AdBean ad = loaded;
        loaded = null;
        if (ad == null) {
            if (listener != null) {
                listener.onAdShowFailed(tag, "no ad loaded", page);
            }
            return false;
        }
        FullScreenAdActivity.open(activity, () -> {
            if (listener != null) {
                listener.onAdShow(tag, ad.getAdId(), page);
            }
        }, onEnd);
        return true;
    }
}
