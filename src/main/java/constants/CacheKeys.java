package constants;

/**
 * Store keys of the daily active report: the install time it counts days from, and when it last ran.
 */
public final class CacheKeys {
    public static final String KEY_INSTALL_TIME = "sp_key_install_time";
    public static final String KEY_LAST_ACTIVE_REPORT_TIME = "sp_key_last_active_report_time";

    private CacheKeys() {
    }
}
