package com.github.shadowsocks.optimizer.connection;

import android.content.Context;

import com.github.shadowsocks.database.Profile;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Latency probe: the time a TCP connect to a profile's host and port takes.
 */
public final class ConnectionProbe {
    private static final int TIMEOUT_MS = 3000;

    private ConnectionProbe() {
    }

    /**
     * Milliseconds the connect took, or -1 when it failed or timed out.
     */
    public static long latency(Context context, Profile profile) {
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(profile.getHost(), profile.getRemotePort()), TIMEOUT_MS);
        } catch (IOException | IllegalArgumentException e) {
            return -1;
        }
        return Math.max(1, (System.nanoTime() - start) / 1_000_000);
    }
}
