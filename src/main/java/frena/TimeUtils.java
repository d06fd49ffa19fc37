/*
 * Holds time-unit constants and a check of whether two epoch-millisecond timestamps fall on the
 * same calendar day in the default time zone. isSameDay reuses one Calendar for both timestamps
 * and reads the year and day-of-year of each.
 */
package frena;

import java.util.Calendar;

/**
 * 时间相关工具类
 */
public class TimeUtils {

    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;

    public static final int SECONDS_PER_DAY = 24*60*60;
    public static final int MILLIS_PER_SECOND = 1000;

    public static final int SECONDS_PER_MINUTE = 60;

    public static final int MILLIS_PER_HOUR = 60 * 60 * 1000;
    public static final int SECONDS_PER_HOUR = 60 * 60;
    public static final int MILLIS_PER_MINUTE = 60*1000;
    public static final int MILLIS_PER_SECOND_ALT = 1000;


    /**
     * 判断两个时间戳是否在同一天内
     *
     * @param date1 时间戳1
     * @param date2 时间戳2
     * @return boolean
     */
    public static boolean isSameDay(long date1, long date2) {

        boolean sameDay = false;
        // Day-of-year alone is not enough, because 1 March of two different years has the same
        // day-of-year, so the year must match too. For example, 23:59 and 00:01 of the next day
        // differ in day-of-year and give false.
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTimeInMillis(date1);
        int nowDayOfYear = calendarNow.get(Calendar.DAY_OF_YEAR);
        int nowYear = calendarNow.get(Calendar.YEAR);
        calendarNow.setTimeInMillis(date2);
        int targetDayOfYear = calendarNow.get(Calendar.DAY_OF_YEAR);
        int targetYear = calendarNow.get(Calendar.YEAR);

        if (targetYear == nowYear) {
            if (targetDayOfYear == nowDayOfYear) {
                sameDay = true;
            }
        }

        return sameDay;
    }

}
