// Stand-in for Google's UMP ConsentInformation (com.google.android.ump): the consent state after a request.
package com.google.android.ump;

public class ConsentInformation {
    public static final int NOT_REQUIRED = 1;
    public static final int OBTAINED = 3;

    private final int consentStatus;

    public ConsentInformation(int consentStatus) {
        this.consentStatus = consentStatus;
    }

    public boolean canRequestAds() {
        return consentStatus == NOT_REQUIRED || consentStatus == OBTAINED;
    }
}
