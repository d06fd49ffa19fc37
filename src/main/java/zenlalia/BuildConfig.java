package zenlalia;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.example.cmplibrary";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "7.8.4";
    public static final String FLAVOR = "PROD";
    public static final String METRICS_URL = "https://cdn.privacy-mgmt.com/wrapper/metrics/v1/custom-metrics";
    public static final String ENVIRONMENT = "prod";
    public static final boolean DEBUG = false;
}
