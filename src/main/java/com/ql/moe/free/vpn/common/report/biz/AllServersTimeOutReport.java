/*
 * Logs the "ud_all_servers_time_out" analytics event with an empty bundle through
 * ixvolix.AnalyticsHelper.logEvent.
 */
package com.ql.moe.free.vpn.common.report.biz;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class AllServersTimeOutReport {

    public static void report(@NonNull Context context) {
        Bundle bundle = new Bundle();
        ixvolix.AnalyticsHelper.logEvent(context, "ud_all_servers_time_out", bundle);
    }
}
