package com.github.shadowsocks.optimizer;

import android.content.Context;

import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.ProbeExecutor;
import com.github.shadowsocks.optimizer.connection.ConnectionProbe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Latencies measured per server address ("host:port"), the score (signal level) they give, and
 * the pick of the best profile.
 */
public final class LatencyOptimizer {
    private static final Map<String, Long> LATENCIES = new ConcurrentHashMap<>();

    private LatencyOptimizer() {
    }

    /**
     * Measures every profile (in parallel) and records the results; returns when all are done.
     */
    public static void measure(Context context, List<Profile> profiles) throws InterruptedException {
        List<Callable<Void>> probes = new ArrayList<>();
        for (Profile profile : profiles) {
            probes.add(() -> {
                record(profile.getFormattedAddress(), ConnectionProbe.latency(context, profile));
                return null;
            });
        }
        ProbeExecutor.get(context).invokeAll(probes);
    }

    /**
     * Forgets all measurements.
     */
    public static void clear() {
        LATENCIES.clear();
    }

    /**
     * Records a measurement; a negative latency is a failed probe.
     */
    public static void record(String address, long latency) {
        LATENCIES.put(address, latency);
    }

    /**
     * 0 for unmeasured or unreachable, else 4 (under 100 ms), 3 (under 300), 2 (under 600), 1.
     */
    public static int signalLevel(String address) {
        Long latency = LATENCIES.get(address);
        if (latency == null || latency < 0) {
            return 0;
        }
        if (latency < 100) {
            return 4;
        }
        if (latency < 300) {
            return 3;
        }
        return latency < 600 ? 2 : 1;
    }

    /**
     * The reachable profile with the lowest latency; the first one when none was reached; null
     * for none.
     */
    public static Profile fastest(List<Profile> profiles) {
        if (profiles == null || profiles.isEmpty()) {
            return null;
        }
        Profile best = profiles.get(0);
        long bestLatency = Long.MAX_VALUE;
        for (Profile profile : profiles) {
            Long latency = LATENCIES.get(profile.getFormattedAddress());
            if (latency != null && latency >= 0 && latency < bestLatency) {
                best = profile;
                bestLatency = latency;
            }
        }
        return best;
    }
}
