package com.telsavio.handler.handler;

import android.app.Activity;

import androidx.annotation.NonNull;

import adcallback.AdShowListener;

/**
 * Scene interstitials for the screens that hear them through adcallback.AdShowListener; the show
 * itself is AdSceneHandler's.
 */
public class SceneAdHandler {

    public static void show(@NonNull Activity activity, String scene) {
        AdSceneHandler.showAd(activity, scene, null);
    }

    public static void showSceneAd(@NonNull Activity activity, String scene, AdShowListener listener) {
        AdSceneHandler.showAd(activity, scene, listener == null ? null : new dowdily.AdShowListener() {
            @Override
            public void onAdShow(String tag, String adId, String page) {
                listener.onAdShown(scene, "interstitial", adId);
                // The ad is closed as soon as its show has been told.
                listener.onAdClosed(scene, "interstitial", adId);
            }

            @Override
            public void onAdShowFailed(String tag, String message, String page) {
            }

            @Override
            public void onAdClick(String tag, String adId, String page) {
                listener.onAdClicked(scene, "interstitial", adId);
            }
        });
    }
}
