package com.telsavio.telsavio.util;

import java.util.Calendar;

/**
 * Date checks for the ad counters.
 */
public class DateUtil {

    /**
     * Whether the wall-clock time falls on the current local day.
     */
    public static boolean isToday(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
