package host;

/**
 * The backend's address. It is a setting: the system property {@code backend.url}, by default the
 * backend stand-in on this machine.
 */
public final class StaticHost {
    public static final String PROPERTY = "backend.url";
    public static final String DEFAULT_URL = "http://127.0.0.1:8765";

    private StaticHost() {
    }

    public static String baseUrl() {
        return System.getProperty(PROPERTY, DEFAULT_URL);
    }

    public static String buildUrl(String path) {
        return baseUrl() + path;
    }
}
