package com.telsavio.handler.handler;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import dowdily.AdShowListener;

/**
 * Interstitial ads at the app's scenes: each scene is logged, then shown within
 * InterstitialAdHelper's limits or preloaded.
 */
public class AdSceneHandler {

    public static void showAd(@NonNull Activity activity, String scene, AdShowListener listener) {
        AdEventLogger.log(activity, scene);
        InterstitialAdHelper.showWithShowLimit(activity, scene, listener);
    }

    public static void loadAd(@NonNull Context context, String scene) {
        InterstitialAdHelper.preload(context, scene);
    }

    /**
     * Entering the app: the scene is logged and an ad is loaded for the next show.
     */
    public static void enterScene(@NonNull Context context, String scene) {
        AdEventLogger.log(context, scene);
        InterstitialAdHelper.preload(context, scene);
    }
}
