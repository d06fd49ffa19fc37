// Stand-in for the ad network SDK's event reporter: writes each event to the log.
package com.telsavio.telsavio.ad.report;

import android.content.Context;
import android.util.Log;

public class AdReporter {
    private static final String TAG = "AdReporter";

    public static void reportShowRequest(Context context, String tag, String adType) {
        Log.d(TAG, "show request " + adType + " " + tag);
    }

    public static void reportShowBlocked(Context context, String adType, String tag, String reason, int code) {
        Log.d(TAG, "show blocked " + adType + " " + tag + " " + code + " " + reason);
    }

    public static void reportShowFailed(Context context, String adType, String tag, String reason, int code) {
        Log.d(TAG, "show failed " + adType + " " + tag + " " + code + " " + reason);
    }
}
