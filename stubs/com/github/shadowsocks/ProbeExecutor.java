// Stand-in for the VPN engine's executor for connection probes (com.github.shadowsocks): a small shared thread pool.
package com.github.shadowsocks;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ProbeExecutor {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "connection-probe");
        t.setDaemon(true);
        return t;
    });

    private ProbeExecutor() {
    }

    public static ExecutorService get(Context context) {
        return POOL;
    }
}
