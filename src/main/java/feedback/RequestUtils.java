/*
 * Static helpers for a case-insensitive version match and a one-second elapsed-time check.
 */
package feedback;

import java.util.Date;

import frena.TimeUtils;

public class RequestUtils {

    public static boolean isSameVersion(String version1, String version2) {
        // Compares lowercased copies; a null argument throws NullPointerException.
        if (version1.toLowerCase().equals(version2.toLowerCase())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasOneSecondPassed(Long lastAdShowMillis) {
        // Null counts as nothing shown yet. Otherwise the result is true only when strictly more
        // than MILLIS_PER_SECOND milliseconds have elapsed.
        if (null == lastAdShowMillis) {
            return true;
        }

        return (new Date().getTime() - lastAdShowMillis) > TimeUtils.MILLIS_PER_SECOND;
    }
}
