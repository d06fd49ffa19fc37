package com.bribeza.base.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main thread for posting work to it.
 */
public class HandlerUtil {
    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
