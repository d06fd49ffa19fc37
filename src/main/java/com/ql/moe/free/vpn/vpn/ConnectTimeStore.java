package com.ql.moe.free.vpn.vpn;

import android.os.SystemClock;

import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.preference.MMKVStore;

/**
 * When the current connection began, on the elapsedRealtime clock; 0 while there is none.
 */
public class ConnectTimeStore {
    private static long connectTime;

    public static long getConnectTime() {
        return connectTime;
    }

    public static void setConnectTime(long time) {
        connectTime = time;
    }

    /**
     * Follows the engine's stored state: while it is Connected the start is taken from the
     * engine's connect timestamp if none is held, otherwise it is cleared.
     */
    public static void update() {
        MMKVStore store = MMKVStore.INSTANCE;
        if (store.getVpnState() != BaseService.State.Connected) {
            connectTime = 0;
        } else if (connectTime <= 0 && store.getVpnConnectedTimestamp() > 0) {
            connectTime = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - store.getVpnConnectedTimestamp());
        }
    }
}
