/*
 * Tracks launches and session counts in static state backed by YoloCache. incrementLaunchCount
 * must run before isFirstLaunch or handleFirstLaunch, because launchCount stays 0 until then.
 * incrementLaunchCount and recordSession each act once per process, each guarded by its own flag.
 */
package com.bribeza.base.install;

import android.content.Context;

import com.bribeza.base.report.AppEventReporter;
import com.bribeza.cache.storage.YoloCache;
import com.bribeza.cache.storage.StorageKeys;

public class LaunchTracker {

    public static int launchCount = 0;
    private static boolean recorded;
    private static boolean counted;
    private static boolean exceededPrevious;

    // 首条激活上报
     public static void handleFirstLaunch(Context context) {
        if (isFirstLaunch()) {
            AppEventReporter.reportActivation(context);
        }
    }

    public static void recordSession(int sessionCount) {
        if (recorded) return;
        recorded = true;

        int previous = YoloCache.getInt(StorageKeys.LAST_SESSION_COUNT, 0);
        // Compares with the count stored by the previous call. Stored 3 and now 5 gives true. A
        // stored 0, meaning nothing was saved, gives false.
        if (previous > 0 && sessionCount > previous) {
            exceededPrevious = true;
        } else {
            exceededPrevious = false;
        }

        YoloCache.put(StorageKeys.LAST_SESSION_COUNT, sessionCount);
    }

    public static boolean hasExceededPrevious() {
        return exceededPrevious;
    }

    public static boolean isFirstLaunch() {
        return launchCount == 1;
    }

    public static void incrementLaunchCount(){
        if (counted) return;
        counted = true;

        int current = YoloCache.getInt(StorageKeys.LAUNCH_COUNT, 0);
        // On a first install the stored 0 becomes launchCount 1, which isFirstLaunch takes as the
        // first launch.
        launchCount = current + 1;
        YoloCache.put(StorageKeys.LAUNCH_COUNT, launchCount);
    }
}
