/*
 * Holds fixed key strings. The start of each key decides which backend CacheStorageImpl uses: keys
 * beginning with "sp" go to BaseStorage and keys beginning with "file" go to PersistentCache.
 */
package com.bribeza.cache.storage;

public class StorageKeys {
    /**
     * Not final, so it can be reassigned. StorageKeyPrefixes.SP_KEY_COMMON_PREFIX is a
     * compile-time constant, so this is "sp_key_common_img_cache_" whichever class initialises
     * first.
     */
    public static String SP_KEY_COMMON_IMG_CACHE_PREFIX = StorageKeyPrefixes.SP_KEY_COMMON_PREFIX + "img_cache_";
    /**
     * Computed once from the prefix above: "sp_key_common_img_cache_app_version_code".
     */
    public static final String APP_VERSION_CODE_KEY = SP_KEY_COMMON_IMG_CACHE_PREFIX + "app_version_code";


    /**
     * Begins with "sp", so it is routed to BaseStorage.
     */
    public static final String SP_BASE_STORAGE_COMMON_GAID = "sp_base_storage_common_gaid";
    public static final String SP_BASE_STORAGE_COMMON = "sp_base_storage_common";
    public static final String BASE_STORAGE_PREFIX = "base_storage_";

    public static final String SP_KEY_HOME_PREFIX = "sp_key_home_";
    /**
     * Evaluates to "sp_key_home_did_report_24h_retention"; the neighbouring home keys follow the
     * same pattern.
     */
    public static String SP_KEY_HOME_DID_REPORT_24H_RETENTION = SP_KEY_HOME_PREFIX + "did_report_24h_retention";
    public static String SP_KEY_HOME_HAS_REPORT_INSTALL_INFO = SP_KEY_HOME_PREFIX + "has_report_install_info";
    public static String SP_KEY_HOME_REPORT_INSTALL_INFO_SUCCESSFUL = SP_KEY_HOME_PREFIX + "report_install_info_successful";
    public static String SP_KEY_HOME_REPORT_INSTALL_CALL_SUCCESSFUL = SP_KEY_HOME_PREFIX + "report_install_call_successful";
    public static String SP_KEY_HOME_FIRST_OPEN_TS = SP_KEY_HOME_PREFIX + "first_open_ts";
    public static String SP_KEY_HOME_OPEN_APP_COUNT = SP_KEY_HOME_PREFIX + "open_app_count";
    public static final String FILE_KEY_INSTALL_PREFIX = "file_key_install_";
    public static final String FILE_KEY_INSTALL_INFO = FILE_KEY_INSTALL_PREFIX + "info";
    public static final String FILE_KEY_INSTALL_INFO_FOR_TELSAVIO = FILE_KEY_INSTALL_PREFIX + "info_for_telsavio";
    public static final String FILE_KEY_INSTALL_GP_REFERRER_UTM_SOURCE = FILE_KEY_INSTALL_PREFIX + "gp_referrer_utm_source";
    /** Set true to keep install attribution from running or being reported. */
    public static final String SKIP_INSTALL_ATTRIBUTION = "sp_key_install_skip_attribution";
    public static final String SKIP_INSTALL_REPORT = "sp_key_install_skip_report";
    public static final String LAUNCH_COUNT = "sp_key_app_launch_count";
    public static final String LAST_SESSION_COUNT = "sp_key_app_last_session_count";
    /** Set true to keep the review info from being fetched in the background. */
    public static final String KEY_SKIP_REVIEW_REQUEST = "sp_key_review_skip_request";

    /**
     * Example: baseStorageKey("gaid") gives "base_storage_gaid", which begins with neither "sp"
     * nor "file".
     */
    public static String baseStorageKey(String key) {
        return BASE_STORAGE_PREFIX + key;
    }
}
