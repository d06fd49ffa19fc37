// Stand-in for the ad network SDK's rewarded-ad manager: a load completes at once, and a show
// "plays" the ad to its end by calling the shown, rewarded and closed callbacks in that order.
package com.telsavio.telsavio.ad.manager;

import android.app.Activity;

import dowdily.AdShowListener;

public class RewardedAdManager extends BaseFullScreenAdManager {
    private static final RewardedAdManager INSTANCE = new RewardedAdManager();

    public interface RewardListener {
        void onRewarded(String tag);

        void onClosed(String tag);
    }

    public static RewardedAdManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, String tag, AdShowListener showListener, RewardListener rewardListener) {
        final boolean[] shown = {false};
        show(activity, tag, new AdShowListener() {
            @Override
            public void onAdShow(String tag1, String adId, String page) {
                shown[0] = true;
                if (showListener != null) {
                    showListener.onAdShow(tag1, adId, page);
                }
            }

            @Override
            public void onAdShowFailed(String tag1, String message, String page) {
                if (showListener != null) {
                    showListener.onAdShowFailed(tag1, message, page);
                }
            }

            @Override
            public void onAdClick(String tag1, String adId, String page) {
                if (showListener != null) {
                    showListener.onAdClick(tag1, adId, page);
                }
            }
        });
        if (shown[0]) {
            rewardListener.onRewarded(tag);
        }
        rewardListener.onClosed(tag);
    }
}
