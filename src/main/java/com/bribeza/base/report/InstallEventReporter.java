/*
 * Reports install attribution to Firebase Analytics in two ways. reportInstallInfo logs the bean's
 * utm fields as one event and sets source and cnl as user properties. reportInstallEvent logs a
 * whole InstallEvent, serialised to JSON, as a single parameter.
 */
package com.bribeza.base.report;

import android.content.Context;
import android.os.Bundle;

import com.bribeza.base.app.AppHolder;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import installdata.InstallEvent;

/**
 * Install attribution sent to analytics: the utm fields as an event and as user properties.
 */
public class InstallEventReporter {

    public static void reportInstallInfo(Context context, InstallInfoBean install) {
        // The context is passed in here, while reportInstallEvent takes the application's context
        // from AppHolder instead.
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("ud_utm_source", install.getUtmSource());
        bundle.putString("ud_utm_medium", install.getUtmMedium());
        bundle.putString("ud_utm_campaign", install.getUtmCampaign());
        bundle.putString("ud_utm_content", install.getUtmContent());
        bundle.putString("ud_utm_info_source", install.getInfoSource());
        bundle.putString("ud_cnl", install.getCnl());
        fa.logEvent("ud_install_info", bundle);
        // User properties stay attached to this user's later events, unlike the bundle of the
        // event logged just before.
        fa.setUserProperty("utm_source", install.getUtmSource());
        fa.setUserProperty("cnl", install.getCnl());
    }

    public static void reportInstallEvent(InstallEvent install) {
        Bundle bundle = new Bundle();
        // The whole event goes in as one JSON string parameter rather than one parameter per
        // field.
        bundle.putString("event", new Gson().toJson(install));
        // Relies on AppHolder having been initialised; otherwise getContext returns null here.
        FirebaseAnalytics.getInstance(AppHolder.INSTANCE.getContext()).logEvent("ud_install_event", bundle);
    }
}
