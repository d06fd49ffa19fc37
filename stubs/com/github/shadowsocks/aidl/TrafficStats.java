// Stand-in for the VPN engine's TrafficStats (shadowsocks): rates and totals of one session.
package com.github.shadowsocks.aidl;

public final class TrafficStats {
    private final long txRate;
    private final long rxRate;
    private final long txTotal;
    private final long rxTotal;

    public TrafficStats(long txRate, long rxRate, long txTotal, long rxTotal) {
        this.txRate = txRate;
        this.rxRate = rxRate;
        this.txTotal = txTotal;
        this.rxTotal = rxTotal;
    }

    /** Upload rate, bytes per second. */
    public long getTxRate() {
        return txRate;
    }

    /** Download rate, bytes per second. */
    public long getRxRate() {
        return rxRate;
    }

    /** Bytes sent and received in this session. */
    public long getTotal() {
        return txTotal + rxTotal;
    }
}
