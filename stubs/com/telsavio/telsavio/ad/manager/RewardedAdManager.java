// Stand-in for the ad network SDK's rewarded-ad manager: see BaseFullScreenAdManager; a show plays
// the ad page to its end, calling the shown, rewarded and closed callbacks in that order.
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

    /**
     * The ad page plays to its end: rewarded, then closed, as the page closes. With no ad loaded
     * only closed is called.
     */
    public void show(Activity activity, String tag, AdShowListener showListener, RewardListener rewardListener) {
        if (!play(activity, tag, showListener, () -> {
            rewardListener.onRewarded(tag);
            rewardListener.onClosed(tag);
        })) {
            rewardListener.onClosed(tag);
        }
    }
}
