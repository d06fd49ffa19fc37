// Stand-in for the VPN engine's DataStore (shadowsocks): the service mode setting.
package com.github.shadowsocks.preference;

public final class DataStore {
    /** "vpn" asks for the system's VPN permission before the engine starts. */
    public static String serviceMode = "vpn";

    private DataStore() {
    }
}
