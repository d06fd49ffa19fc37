package melvitec;

public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.bribeza.melvitec";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
