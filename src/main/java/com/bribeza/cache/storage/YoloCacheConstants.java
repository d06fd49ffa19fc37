package com.bribeza.cache.storage;

/**
 * Key prefix explanation:
 * <p>
 * All SP keys must start with 'sp', and Files keys must start with 'file'.
 */
public final class YoloCacheConstants {
    /**
     * All three are compile-time constants, so readers must be recompiled after changes.
     */
    public final static String PACKAGE_NAME = "com.bribeza.cache.storage";
    public final static boolean DEBUG = false;
    public final static String BUILD_TYPE = "release";
}
