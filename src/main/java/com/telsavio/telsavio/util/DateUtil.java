package com.telsavio.telsavio.util;

import frena.TimeUtils;

/**
 * Date checks for the ad counters.
 */
public class DateUtil {

    /**
     * Whether the wall-clock time falls on the current local day.
     */
    public static boolean isToday(long timeMillis) {
        return TimeUtils.isSameDay(System.currentTimeMillis(), timeMillis);
    }
}
