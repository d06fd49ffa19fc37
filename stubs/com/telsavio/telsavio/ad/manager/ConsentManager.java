// Stand-in for the ad SDK's ConsentManager (com.telsavio.telsavio): no consent form exists on this host, so consent is not required.
package com.telsavio.telsavio.ad.manager;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public class ConsentManager {
    public interface OnConsentListener {
        void onConsentResult(ConsentInformation consentInformation);
    }

    public static final Companion Companion = new Companion();
    private static ConsentManager instance;

    private ConsentInformation consentInformation;

    public static final class Companion {
        private Companion() {
        }

        public synchronized ConsentManager getInstance(Context context) {
            if (instance == null) {
                instance = new ConsentManager();
            }
            return instance;
        }
    }

    public void requestConsent(OnConsentListener listener) {
        consentInformation = new ConsentInformation(ConsentInformation.NOT_REQUIRED);
        if (listener != null) {
            listener.onConsentResult(consentInformation);
        }
    }

    public boolean canRequestAds() {
        return consentInformation != null && consentInformation.canRequestAds();
    }
}
