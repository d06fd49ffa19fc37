/*
 * Shared integer codes, plus a base delay, a retry delay, a retry count and a timeout.
 */
package wps;

public class WpsConstants {
    public static final int CODE_NONPSYCHOTIC = 300000;
    public static final int CODE_MILLCAKE = 300001;
    public static final int CODE_OEILLADE = 200001;
    public static final int CODE_CONDESCENDENT = 200000;
    public static final int CODE_PIKE = 110001;
    public static final int CODE_HYLOMORPHIC = 110000;
    public static final int CODE_NATCH = 100001;
    public static final int CODE_PLATITUDINIZE = 100000;

    /**
     * Holds 100001, the same value as CODE_NATCH, so comparisons cannot tell the two apart.
     */
    public static final int CODE_ATTEST = 100001;

    public static final int BASE_DELAY_MS = 1000;


    public static final int RETRY_DELAY = 500;

    public static final int RETRY_COUNT = 2;
    /**
     * 60000 milliseconds is one minute.
     */
    public static final long TIMEOUT_MS = 60000;
}
