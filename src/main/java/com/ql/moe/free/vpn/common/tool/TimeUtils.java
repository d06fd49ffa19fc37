/*
 * Static helpers that turn second or millisecond counts into numbers and display text: zero-padded
 * clocks, rounded-up minute and hour counts, tenth-of-a-unit strings and coarse unit pairs. The
 * tenth-based formatters round a partial value up with roundUpToTenth, then drop a trailing ".0"
 * with tenthsText. formatClockOrDays clamps negatives, sends more than a day to formatDaysOrTime
 * and all else to formatClock, which formatTime also wraps. The methods share no mutable state.
 */
package com.ql.moe.free.vpn.common.tool;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import decorative.FeatureFlags;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Formatter;
import java.util.Locale;

public class TimeUtils {
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    /**
     * Same value as MILLIS_PER_SECOND.
     */
    public static final int MILLIS_PER_SECOND_ALT = 1000;
    public static final int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final int SECONDS_PER_MINUTE = 60;
    public static final int SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;
    public static final int SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;
    /**
     * Computed in int as 86,400,000, which fits, then widened to long.
     */
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    /**
     * Zero returns null. Otherwise each part is padded to two digits between spaced colons, e.g.
     * 3725 gives "01  :  02  :  05". Hours are not capped.
     */
    @Nullable
    public static String formatWithSpacedColons(int secondsRemaining) {
        if (secondsRemaining == 0)
            return null;
        int hours = secondsRemaining / SECONDS_PER_HOUR;
        int remainder = secondsRemaining % SECONDS_PER_HOUR;
        int minutes = remainder / SECONDS_PER_MINUTE;
        int secs = remainder % SECONDS_PER_MINUTE;
        StringBuilder h = hours < 10
                ? new StringBuilder("0" + hours)
                : new StringBuilder(String.valueOf(hours));
        StringBuilder m = minutes < 10
                ? new StringBuilder("0" + minutes)
                : new StringBuilder(String.valueOf(minutes));
        StringBuilder s = secs < 10
                ? new StringBuilder("0" + secs)
                : new StringBuilder(String.valueOf(secs));

        return h + "  :  " + m + "  :  " + s;
    }

    /**
     * Rounds away from zero to one decimal place, e.g. 4000 / 3600 = 1.111... gives 1.2, while an
     * exact 1.5 stays 1.5.
     */
    public static double roundUpToTenth(double value) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(1, RoundingMode.UP);
        return bd.doubleValue();
    }

    /**
     * A whole value without its ".0", e.g. 2.0 gives "2" and 1.5 gives "1.5".
     */
    private static String tenthsText(double value) {
        return value % 1 > 0 ? String.valueOf(value) : String.valueOf((int) value);
    }

    /**
     * Any part hour rounds up, so 3601 gives "2" and 3600 gives "1".
     */
    public static String hoursCeilString(int seconds) {
        double exactHours = seconds / 3600.0;
        int ceil = (int) Math.ceil(exactHours);
        return String.valueOf(ceil);
    }

    /**
     * Truncates at each step and moves to a larger unit only past 120 minutes or 24 hours. For
     * example, 7200 gives (120, "mins"), 7260 gives (2, "Hours") and 90000 gives (1, "days").
     */
    public static Pair<Integer, String> coarseDuration(int seconds) {
        int minutes = seconds / 60;
        if (minutes <= 120) {
            return new Pair<>(minutes, "mins");
        }
        int hours = minutes / 60;
        if (hours <= 24) {
            return new Pair<>(hours, "Hours");
        }
        int days = hours / 24;
        return new Pair<>(days, "days");
    }

    /**
     * Under an hour the form is minutes:seconds; above an hour an unpadded hour field is added.
     * For example, 125 gives "02:05" and 3725 gives "1:02:05". Digits follow the default locale.
     */
    public static String formatElapsed(long seconds) {
        StringBuilder buf = new StringBuilder();
        Formatter f = new Formatter(buf, Locale.getDefault());
        long secs = seconds % 60;
        long mins = (seconds / 60) % 60;
        long hours = seconds / 3600;

        buf.setLength(0);
        if (hours > 0) {
            return f.format("%d:%02d:%02d", hours, mins, secs).toString();
        } else {
            return f.format("%02d:%02d", mins, secs).toString();
        }
    }

    /**
     * Any leftover second adds a minute, so 60 gives "1 mins" and 61 gives "2 mins". The unit text
     * is always plural.
     */
    public static String formatMinutesCeil(int seconds) {
        long rounded = (long) seconds / 60;

        if ((seconds % 60) > 0) {
            rounded++;
        }

        return rounded + " mins";
    }

    /**
     * Same rounding and text as formatMinutesCeil, written with the named constant.
     */
    public static String formatMinutesCeilAlt(int seconds) {
        long rounded = (long) seconds / SECONDS_PER_MINUTE;

        if ((seconds % SECONDS_PER_MINUTE) > 0) {
            rounded++;
        }

        return rounded + " mins";
    }

    /**
     * A part hour is rounded up to a tenth and shown so, e.g. 5400 gives "1.5". The unit is
     * appended with no space and gets an "s" only above 1.
     */
    public static String formatHoursWithUnit(int seconds, String unit) {
        double exactHours = seconds / 3600.0;

        // Whole hours skip rounding, so 7200 with unit "hour" gives "2hours".
        if (seconds % 3600 > 0) {
            exactHours = roundUpToTenth(exactHours);
        }

        String exactHoursString = tenthsText(exactHours);

        if (exactHours > 1) {
            unit = unit + "s";
        }
        exactHoursString += unit;
        return exactHoursString;
    }

    /**
     * Whole minutes, rounded up: 59999 gives 1, 60000 gives 1, and 60001 gives 2.
     */
    public static int millisToMinutesCeil(long millis) {
        if (millis == 0) {
            return 0;
        }
        // Adding one minute less a millisecond before integer division lifts any remainder to the
        // next minute. The sum is done in long and the result is cast to int.
        return (int) ((millis + MILLIS_PER_MINUTE - 1) / MILLIS_PER_MINUTE);
    }

    /**
     * Returns the number that formatMinutesCeil prints, e.g. 61 gives 2.
     */
    public static long secondsToMinutesCeil(int seconds) {
        long secondsCeil = seconds / SECONDS_PER_MINUTE;
        if (seconds % SECONDS_PER_MINUTE > 0) {
            secondsCeil++;
        }

        return secondsCeil;
    }

    /**
     * The flag picks minutes or hours. A part unit is rounded up to a tenth and shown so, and 1 or
     * less takes the singular unit, so 90 seconds gives "1.5 mins".
     */
    public static String formatMinutesOrHours(int seconds) {
        String exactHoursString;
        if (FeatureFlags.INSTANCE.useMinuteUnits()) {
            // For 100 seconds the exact 1.666... becomes 1.7, giving "1.7 mins". Zero seconds
            // gives "0 min", because the singular covers values of 1 or less.
            double exactMinutes = seconds / (double) SECONDS_PER_MINUTE;
            if (seconds % SECONDS_PER_MINUTE > 0) {
                exactMinutes = roundUpToTenth(exactMinutes);
            }
            exactHoursString = tenthsText(exactMinutes);
            String unit = "mins";
            if (exactMinutes <= 1) {
                unit = "min";
            }
            exactHoursString += " " + unit;
        } else {
            double exactHours = seconds / (double) SECONDS_PER_HOUR;

            if (seconds % SECONDS_PER_HOUR > 0) {
                exactHours = roundUpToTenth(exactHours);
            }

            exactHoursString = tenthsText(exactHours);
            String unit = "hours";
            if (exactHours <= 1) {
                unit = "hour";
            }
            exactHoursString += " " + unit;
        }
        return exactHoursString;
    }

    private static String formatDaysOrTime(int remainingSeconds) {
        // Past one full day the count is whole days plus one, e.g. 90000 gives 1 + 1 = "2 Days".
        // Exactly 86400 falls through to the clock.
        if (remainingSeconds >= SECONDS_PER_DAY && remainingSeconds != SECONDS_PER_DAY) {
            long days = (long) remainingSeconds / TimeUtils.SECONDS_PER_DAY;
            return String.valueOf(days + 1) + " Days";
        }
        return formatClock(remainingSeconds);
    }

    public static String formatTime(int remainingSeconds) {
        return formatClock(remainingSeconds);
    }

    @Nullable
    public static String formatClock(int s) {
        // Negative input is clamped, so it shows "00:00:00". Hours are not capped; 3725 gives
        // "01:02:05".
        if (s < 0) {
            s = 0;
        }
        int hours = s / SECONDS_PER_HOUR;
        int remainder = s % SECONDS_PER_HOUR;
        int minutes = remainder / SECONDS_PER_MINUTE;
        int seconds = remainder % SECONDS_PER_MINUTE;
        StringBuilder h = hours < 10
                ? new StringBuilder("0" + hours)
                : new StringBuilder(String.valueOf(hours));
        StringBuilder m = minutes < 10
                ? new StringBuilder("0" + minutes)
                : new StringBuilder(String.valueOf(minutes));
        StringBuilder s1 = seconds < 10
                ? new StringBuilder("0" + seconds)
                : new StringBuilder(String.valueOf(seconds));

        return h + ":" + m + ":" + s1;
    }

    @Nullable
    public static String formatClockOrDays(int s) {
        // Clamping first sends negatives to the clock as zero. Exactly 86400 is not more than a
        // day, so it shows "24:00:00".
        if (s < 0) {
            s = 0;
        }
        // More than a day is shown in days.
        if (s > SECONDS_PER_DAY) {
            return formatDaysOrTime(s);
        }
        return formatClock(s);
    }
}
