// Stand-in for Google's UMP ConsentInformation (com.google.android.ump): the consent state after a request.
package com.google.android.ump;

public class oeillade_2 {
    public static final int NOT_REQUIRED = 1;
    public static final int OBTAINED = 3;

    private final int consentStatus;

    public oeillade_2(int consentStatus) {
        this.consentStatus = consentStatus;
    }

    public boolean canRequestAds() {
        return consentStatus == NOT_REQUIRED || consentStatus == OBTAINED;
    }
}
