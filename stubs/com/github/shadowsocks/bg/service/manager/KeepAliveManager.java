// Stand-in for the VPN engine's KeepAliveManager (shadowsocks side): in process there is no service to keep alive.
package com.github.shadowsocks.bg.service.manager;

import android.content.Context;

public final class KeepAliveManager {
    public static final KeepAliveManager INSTANCE = new KeepAliveManager();

    private KeepAliveManager() {
    }

    public void startKeepAliveService(Context context) {
    }
}
