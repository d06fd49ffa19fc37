// Stand-in for the ad SDK's connection info holder: keeps the VPN connection the app reports and
// writes it to the log (tag "ConnectionInfo").
package com.telsavio.telsavio.helper;

import android.util.Log;

public final class ConnectionInfoHelper {
    private static final String TAG = "ConnectionInfo";
    private static String info = "";

    private ConnectionInfoHelper() {
    }

    public static void update(String host, String isoCode, String port, String weight, String city,
                              String isp, String clientIp, String clientCountry, int appConnLimit,
                              boolean uploadUserInfo, boolean connected) {
        info = host + ":" + port + " " + isoCode + " w" + weight + " " + city + " " + isp + " client "
                + clientIp + " " + clientCountry + " limit " + appConnLimit + " upload " + uploadUserInfo
                + " connected " + connected;
        Log.i(TAG, info);
    }
}
