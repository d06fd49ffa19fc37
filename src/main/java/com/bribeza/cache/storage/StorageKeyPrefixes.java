/*
 * Extends StorageKeys with prefix constants for grouping keys, and joins a prefix with a key
 * suffix.
 */
package com.bribeza.cache.storage;

import android.text.TextUtils;

import java.security.InvalidParameterException;

public class StorageKeyPrefixes extends StorageKeys {
    public static final String SP_KEY_CREDIT_PREFIX = "sp_key_credit_";
    public static final String SP_KEY_INVITE_PREFIX = "sp_key_invite_";
    /**
     * Reads the inherited non-final field when this class initialises, giving
     * "sp_key_common_img_cache_".
     */
    public static final String IMG_CACHE_PREFIX = SP_KEY_COMMON_IMG_CACHE_PREFIX;
    public static final String SP_KEY_AUTH_PREFIX = "sp_key_auth_";
    public static final String SP_KEY_AUTH_USER = SP_KEY_AUTH_PREFIX + "user";
    public static final String FILE_KEY_PREFIX = "file_key_";
    public static final String SP_KEY_CORE_PREFIX = "sp_key_core_";
    public static final String SP_KEY_APP_PREFIX = "sp_key_app_";
    public static final String SP_KEY_INSTALL_PREFIX = "sp_key_install_";
    /**
     * Hides the inherited field of the same name; both hold "file_key_install_".
     */
    public static final String FILE_KEY_INSTALL_PREFIX = "file_key_install_";
    public static final String FILE_KEY_CLOUD_PREFIX = "file_key_cloud_";
    public static final String SP_KEY_COMMON_PREFIX = "sp_key_common_";

    public static String concatKey(String prefix, String key) {
        // A null or empty part throws InvalidParameterException; otherwise
        // concatKey(SP_KEY_AUTH_PREFIX, "user") gives "sp_key_auth_user", the value of
        // SP_KEY_AUTH_USER.
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(key)) {
            throw new InvalidParameterException();
        }
        return prefix + key;
    }
}
