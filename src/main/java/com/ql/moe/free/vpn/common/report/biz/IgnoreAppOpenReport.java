/*
 * Logs the "ud_ignore_app_open" analytics event through ixvolix.AnalyticsHelper, passing the given
 * scene under the "action" key and using AppHolder's application context.
 */
package com.ql.moe.free.vpn.common.report.biz;

import android.os.Bundle;

import com.telsavio.telsavio.ad.report.BaseAdReport;
import com.bribeza.base.app.AppHolder;

public class IgnoreAppOpenReport extends BaseAdReport {

    public static void reportIgnoreAppOpen(String scene) {
        Bundle bundle = new Bundle();
        bundle.putString("action", scene);
        ixvolix.AnalyticsHelper.logEvent(
            AppHolder.instance.getContext(),
            "ud_ignore_app_open",
            bundle
        );
    }
}
