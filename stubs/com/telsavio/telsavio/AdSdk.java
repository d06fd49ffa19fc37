// Stand-in for the ad SDK's entry point (com.telsavio.telsavio AdSdk): the consent request.
package com.telsavio.telsavio;

import android.app.Activity;

import com.telsavio.telsavio.ad.manager.ConsentManager;

public final class AdSdk {
    private AdSdk() {
    }

    public static void requestConsent(Activity activity, String testDeviceId, ConsentManager.OnConsentListener listener) {
        ConsentManager.Companion.getInstance(activity.getApplicationContext()).requestConsent(listener);
    }
}
