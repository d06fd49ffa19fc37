/*
 * Two static flags: whether a full-screen ad is up, and how the last interstitial show went. A
 * show sets both flags true, while a failure clears only the result.
 */
package com.telsavio.handler.hotsplash;

import dowdily.AdShowListener;

/**
 * Whether a full-screen ad is on screen, and how the last interstitial show went.
 */
public class FullScreenAdState {
    private static boolean adShowing;
    private static boolean interstitialShowResult;

    public static void setAdShowing(boolean showing) {
        adShowing = showing;
    }

    public static void setInterstitialShowResult(boolean result) {
        interstitialShowResult = result;
    }

    public static void onInterstitialShown(AdShowListener listener, String adTag, String adId, String page, String tag) {
        adShowing = true;
        interstitialShowResult = true;
    }

    public static void onInterstitialShowFailed() {
        interstitialShowResult = false;
    }
}
