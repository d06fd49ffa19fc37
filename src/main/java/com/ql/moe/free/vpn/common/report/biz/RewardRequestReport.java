package com.ql.moe.free.vpn.common.report.biz;

import android.content.Context;
import android.os.Bundle;

/**
 * The credit request made from the reward entry. isPremium is set by the caller before report and
 * sent with it.
 */
public class RewardRequestReport {
    public static boolean isPremium = false;

    public static void report(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_premium", isPremium);
        ixvolix.AnalyticsHelper.logEvent(context, "ud_reward_request", bundle);
    }
}
