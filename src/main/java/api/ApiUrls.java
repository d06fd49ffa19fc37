/*
 * Holds the backend's request paths as string constants, each meant to be joined to a host by the
 * code that sends the request.
 */
package api;

/**
 * Paths of the backend's requests, on the host that {@link host.StaticHost} gives.
 */
public final class ApiUrls {
    public static final String CLOUD_CONFIG = "/api/v1/cloud/config";
    public static final String SERVER_LIST = "/api/v1/server/list";
    public static final String PLAY_CREDIT = "/api/v1/credit/play";
    public static final String REWARD_CREDIT = "/api/v1/credit/reward";
    public static final String REVIEW_INFO = "/api/v1/review/info";
    public static final String WANT_LOCATION = "/api/v1/location/want";
    public static final String WHITE_LIST = "/api/v1/user/whitelist";
    public static final String PURCHASE_FLAG = "/api/v1/purchase/flag";
    /**
     * The only path here outside the /api/v1 prefix; like the others it is written out whole.
     */
    public static final String PURCHASE_CONFIG = "/prod/api/subscription/cfg";
    public static final String SIGN_IN = "/api/v1/user/sign_in";
    public static final String SERVER_REPORT = "/api/v1/report/server";

    /**
     * Private so the class only groups constants and is never instantiated.
     */
    private ApiUrls() {
    }
}
