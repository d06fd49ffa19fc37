package state;

import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.preference.MMKVStore;

/**
 * Whether the VPN is connected, from the engine state the store keeps current.
 */
public final class ConnectionState {
    private ConnectionState() {
    }

    public static boolean isConnected() {
        return MMKVStore.INSTANCE.getVpnState() == BaseService.State.Connected;
    }
}
