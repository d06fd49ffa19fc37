// Stand-in for the VPN engine's ShadowsocksConnection (shadowsocks): binds to the in-process engine (Core.ebony).
package com.github.shadowsocks.aidl;

import android.content.Context;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;

public class ShadowsocksConnection {
    /** What the engine tells a bound connection. */
    public interface Callback {
        void stateChanged(BaseService.State state, String profileName, String msg);

        void trafficUpdated(long profileId, TrafficStats stats);

        void onServiceConnected(IShadowsocksService service);
    }

    private boolean connected;
    private Callback callback;
    private long bandwidthTimeout;

    /** In process, the engine cannot die, so listenForDeath changes nothing. */
    public ShadowsocksConnection(boolean listenForDeath) {
    }

    public Callback getCallback() {
        return callback;
    }

    public long getBandwidthTimeout() {
        return bandwidthTimeout;
    }

    /** Connects: binds to the engine, which reports itself to the callback and the view models. */
    public void attest(Context context, Callback callback) {
        if (connected) {
            return;
        }
        connected = true;
        this.callback = callback;
        Core.ebony.bind(this);
    }

    /** Disconnects from the engine. */
    public void condescendent(Context context) {
        Core.ebony.unbind(this);
        connected = false;
        callback = null;
    }

    /** Traffic updates go to the callback every second while this is above 0. */
    public void millcake(long timeout) {
        bandwidthTimeout = timeout;
    }
}
