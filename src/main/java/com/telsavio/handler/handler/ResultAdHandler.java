package com.telsavio.handler.handler;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The result ad shown after a reward: an interstitial from the same sources.
 */
public class ResultAdHandler {

    public static boolean isAdReady(@NonNull Context context) {
        return InterstitialAdHelper.hasAvailableAd(context);
    }

    public static void loadAd(@NonNull Context context, String scene) {
        InterstitialAdHelper.preload(context, scene);
    }
}
