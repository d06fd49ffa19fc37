// Stand-in for Crashlytics' internal logger: writes to Android's log.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    private static final Logger DEFAULT = new Logger();

    public static Logger getLogger() {
        return DEFAULT;
    }

    /** Logs a debug message. */
    public void d(String text) {
        Log.d("FirebaseCrashlytics", text);
    }
}
