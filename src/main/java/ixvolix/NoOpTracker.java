/*
 * Exposes a static tracker API covering init, user and screen setting, parameter and event
 * recording, flush and reset, but every method body is empty, so calls in any order have no effect
 * and keep no state.
 */
package ixvolix;

import android.content.Context;

public class NoOpTracker {

    private static final String FIRST_TOKEN = "s2dr01";
    private static final String SECOND_TOKEN = "7y2x3r";
    private static final String THIRD_TOKEN = "wx4qfe";
    private static final String FOURTH_TOKEN = "ddykdi";
    private static final String FIFTH_TOKEN = "hcs9yy";
    private static final String SIXTH_TOKEN = "f27a8a";
    private static final String SEVENTH_TOKEN = "zcusll";

    public static void init(Context context) {
    }

    public static void setUser(String userId) {
    }

    public static void setScreen(String screen) {
    }

    public static void recordParam(String key, String value) {
    }

    public static void recordEvent(String eventName) {
    }

    public static void flush(Context context) {
    }

    public static void reset() {
    }
}
