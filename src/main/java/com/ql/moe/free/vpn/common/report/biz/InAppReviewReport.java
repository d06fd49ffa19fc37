/*
 * Logs "ud_in_app_review" with the caller's action number under the "action" key.
 */
package com.ql.moe.free.vpn.common.report.biz;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class InAppReviewReport {

    /**
     * Action values for callers to pass. report() does not check that the value is one of them, so
     * any int is sent as given.
     */
    public static final int ACTION_0 = 0;
    public static final int ACTION_1 = 1;
    public static final int ACTION_2 = 2;

    /**
     * 上报应用内评分事件
     */
    public static void report(@NonNull Context context, int action) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        ixvolix.AnalyticsHelper.logEvent(context, "ud_in_app_review", bundle);
    }
}
