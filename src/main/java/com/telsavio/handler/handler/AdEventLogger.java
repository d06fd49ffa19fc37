package com.telsavio.handler.handler;

import android.content.Context;
import android.util.Log;

/**
 * Logs that the user reached an ad scene.
 */
public class AdEventLogger {
    private static final String TAG = "AdEventLogger";

    public static void log(Context context, String scene) {
        Log.d(TAG, "scene " + scene);
    }
}
