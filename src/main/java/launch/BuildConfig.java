package launch;

public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.ql.moe.free.vpn.common";
    public static final boolean DEBUG = false;
    public static final String SERVER_CONFIG = "server_config";
    public static final int VERSION_CODE = 2402;
    public static final String APPLICATION_ID = "com.ql.moe.free.vpn";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.4.02";
    public static final String CHANNEL = "gp";
}
