/*
 * Passes debug lines straight to android.util.Log, with no filtering of its own.
 */
package com.bribeza.base.util;

import android.util.Log;

/**
 * Debug log lines.
 */
public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
