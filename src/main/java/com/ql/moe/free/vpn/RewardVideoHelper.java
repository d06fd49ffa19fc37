package com.ql.moe.free.vpn;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.bribeza.base.util.Toaster;
import com.ql.moe.free.vpn.common.gottime.CreditTimeManager;
import com.telsavio.handler.handler.RewardAdHandler;

/**
 * Watching a rewarded video for more connect time from a dialog: the ad is shown and the reward
 * requested when it ends, or, with no ad ready, one is loaded and the user asked to wait.
 */
public class RewardVideoHelper {

    public static void watchVideo(FragmentActivity activity) {
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        if (RewardAdHandler.isAdReady(activity)) {
            RewardAdHandler.showAd((AppCompatActivity) activity, "ad_scenes_get_more_time",
                    (rewarded, remainPlayCount, remainTime, host) -> CreditTimeManager.getInstance()
                            .scheduleStatusCheck(host, rewarded, CreditTimeManager.DEFAULT_DELAY_MS), null);
        } else {
            RewardAdHandler.loadAd(activity, "ad_scenes_get_more_time");
            Toaster.show(R.string.video_ads_is_loading_txt);
        }
    }
}
