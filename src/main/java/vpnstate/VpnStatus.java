package vpnstate;

/**
 * The VPN connection state and country as the launch sync last set them.
 */
public final class VpnStatus {
    private static volatile boolean connected;
    private static volatile String countryCode;

    private VpnStatus() {
    }

    public static void setConnected(boolean value) {
        connected = value;
    }

    public static void setCountryCode(String value) {
        countryCode = value;
    }
}
