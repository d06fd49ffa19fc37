/*
 * Logs "ud_host_splash_show" with an empty bundle each time it is called, with no check for
 * repeats.
 */
package com.ql.moe.free.vpn.common.report.biz;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class HostSplashReport {

    /**
     * 上报闪屏展示
     */
    public static void report(@NonNull Context context) {
        Bundle bundle = new Bundle();
        ixvolix.AnalyticsHelper.logEvent(context, "ud_host_splash_show", bundle);
    }
}
