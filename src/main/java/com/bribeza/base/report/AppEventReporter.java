/*
 * Sends install attribution and first-launch events to AppsFlyer through its shared instance. Each
 * call builds a fresh value map and logs one named event.
 */
package com.bribeza.base.report;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * App lifecycle events sent to the attribution SDK.
 */
public class AppEventReporter {

    public static void reportInstall(Context context, InstallInfoBean install) {
        // Only three fields of the bean are sent: the source, the info source (e.g. "af" from the
        // AppsFlyer parsers) and cnl.
        Map<String, Object> values = new HashMap<>();
        values.put("utm_source", install.getUtmSource());
        values.put("info_source", install.getInfoSource());
        values.put("cnl", install.getCnl());
        AppsFlyerLib.getInstance().logEvent(context, "install_info", values);
    }

    /**
     * The first launch after install.
     */
    public static void reportActivation(Context context) {
        // An empty map is passed because this event carries no values.
        AppsFlyerLib.getInstance().logEvent(context, "activation", new HashMap<>());
    }
}
