// Stand-in for the ad SDK's global settings (com.telsavio.telsavio AdSettings): whether ads may be shown, as the server list sets it.
package com.telsavio.telsavio;

public final class AdSettings {
    private static volatile boolean adAvailable = true;

    private AdSettings() {
    }

    public static void setAdAvailable(boolean available) {
        adAvailable = available;
    }
}
