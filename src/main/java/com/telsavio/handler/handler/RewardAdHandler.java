package com.telsavio.handler.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.telsavio.telsavio.ad.bean.AdBean;
import com.telsavio.telsavio.ad.bean.AdInfo;
import com.telsavio.telsavio.ad.manager.RewardedAdManager;

import java.util.ArrayList;
import java.util.List;

import adcallback.AdLoadListener;
import dowdily.AdShowListener;

/**
 * Rewarded video ads: loading, the listeners waiting for a load, and showing with a callback that
 * tells whether the reward was earned.
 */
public class RewardAdHandler {

    public interface RewardCallback {
        void onResult(boolean rewarded, long remainPlayCount, long remainTime, Activity activity);
    }

    private static final List<AdLoadListener> loadListeners = new ArrayList<>();

    private static final dowdily.AdLoadListener managerListener = new dowdily.AdLoadListener() {
        @Override
        public void onAdLoaded(@NonNull Context context, AdBean bean, String adTag, int priority) {
            notifyLoadResult(context, new AdInfo(bean.getAdId()), "", 0);
        }

        @Override
        public void onAdLoadFailed(@NonNull Context context, String adTag, String adId, int priority, String page, String desc) {
            notifyLoadResult(context, null, desc, -1);
        }
    };

    public static boolean isAdReady(Context context) {
        return RewardedAdManager.getInstance().isReady(context);
    }

    /**
     * Loads a rewarded ad unless one is ready; a non-empty scene is logged first.
     */
    public static void loadAd(Context context, String scene) {
        if (!TextUtils.isEmpty(scene)) {
            AdEventLogger.log(context, scene);
        }
        if (isAdReady(context)) {
            return;
        }
        for (AdLoadListener listener : new ArrayList<>(loadListeners)) {
            listener.onLoadStart();
        }
        RewardedAdManager.getInstance().setLoadListener(managerListener);
        RewardedAdManager.getInstance().load(context);
    }

    public static void preloadAd(Context context, String scene) {
        loadAd(context, scene);
    }

    public static void addLoadListener(AdLoadListener listener) {
        if (!loadListeners.contains(listener)) {
            loadListeners.add(listener);
        }
    }

    public static void removeLoadListener(AdLoadListener listener) {
        loadListeners.remove(listener);
    }

    private static void notifyLoadResult(Context context, AdInfo info, String msg, int errorCode) {
        // A copy, since a listener may remove itself while it hears the result.
        for (AdLoadListener listener : new ArrayList<>(loadListeners)) {
            listener.onLoadResult(context, info, msg, errorCode);
        }
    }

    /**
     * Shows the ready ad for the scene. The callback hears once, when the ad closes, whether it
     * was watched to its end; with no ad ready it hears false and a load starts. The app sets no
     * play limit on rewarded ads, so the remaining count and time are 0.
     */
    public static void showAd(@NonNull AppCompatActivity activity, String scene, RewardCallback callback, AdShowListener showListener) {
        AdEventLogger.log(activity, scene);
        if (!isAdReady(activity)) {
            loadAd(activity, "");
            if (callback != null) {
                callback.onResult(false, 0, 0, activity);
            }
            return;
        }
        final boolean[] rewarded = {false};
        RewardedAdManager.getInstance().show(activity, scene, showListener, new RewardedAdManager.RewardListener() {
            @Override
            public void onRewarded(String tag) {
                rewarded[0] = true;
            }

            @Override
            public void onClosed(String tag) {
                if (callback != null) {
                    callback.onResult(rewarded[0], 0, 0, activity);
                }
                // Gets the next ad ready.
                loadAd(activity, "");
            }
        });
    }
}
