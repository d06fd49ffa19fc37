package datatransport;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_VERSION = "18.1.8";
  public static final String APPLICATION_ID = "com.google.firebase.datatransport";
  public static final String BUILD_TYPE = "release";
}
