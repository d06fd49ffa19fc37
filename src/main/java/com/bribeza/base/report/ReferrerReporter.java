package com.bribeza.base.report;

import android.os.Bundle;

import com.bribeza.base.app.AppHolder;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Marks the start of install referrer tracking in analytics.
 */
public class ReferrerReporter {

    public static void reportStart() {
        FirebaseAnalytics.getInstance(AppHolder.INSTANCE.getContext())
                .logEvent("ud_install_referrer_start", new Bundle());
    }
}
