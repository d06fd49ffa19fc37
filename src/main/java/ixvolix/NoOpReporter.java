/*
 * Exposes static hooks for actions, screens and start, stop, resume and pause, each with an empty
 * body, so every call does nothing.
 */
package ixvolix;

import android.content.Context;

public class NoOpReporter {

    public static void trackAction(Context context, String action) {

    }

    public static void trackScreen(Context context, String screen) {
    }

    public static void trackStart(Context context) {
    }

    public static void trackStop(Context context) {
    }

    public static void trackResume(Context context) {
    }

    public static void trackPause(Context context) {
    }

}
