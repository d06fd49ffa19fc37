package com.ql.moe.free.vpn.common.report.biz;

import android.content.Context;
import android.os.Bundle;

/**
 * Sent when the loading dialog of a time request is shown.
 */
public class LoadingShowReport {
    public static void report(Context context) {
        ixvolix.AnalyticsHelper.logEvent(context, "ud_loading_show", new Bundle());
    }
}
