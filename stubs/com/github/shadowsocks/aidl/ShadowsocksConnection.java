// Stand-in for the VPN engine's ShadowsocksConnection (shadowsocks): binds to the in-process engine (Core.engine).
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
    public void connect(Context context, Callback callback) {
        if (connected) {
            return;
        }
        connected = true;
        this.callback = callback;
        Core.engine.bind(this);
    }

    /** Disconnects from the engine. */
    public void disconnect(Context context) {
        Core.engine.unbind(this);
        connected = false;
        callback = null;
    }

    /** Traffic updates go to the callback every second while this is above 0. */
    public void setBandwidthTimeout(long timeout) {
        bandwidthTimeout = timeout;
    }
}
