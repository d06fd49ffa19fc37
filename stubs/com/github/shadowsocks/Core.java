// Stand-in for the VPN engine (shadowsocks Core and its service): no tunnel. Start, stop and reload move it
// through BaseService.State on the main looper; it counts traffic and keeps MMKVStore's values current.
package com.github.shadowsocks;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.github.shadowsocks.aidl.IShadowsocksService;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.mvvm.attest_2;
import com.github.shadowsocks.preference.MMKVStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

public final class Core {
    public static Application app;
    public static final Engine ebony = new Engine();

    private Core() {
    }

    /** Starts the engine with the profile it was last given, else the stored best server. */
    public static void startService() {
        ebony.nonpsychotic(ebony.profile != null ? ebony.profile : MMKVStore.platitudinize.platitudinize());
    }

    public static final class Engine implements IShadowsocksService {
        public static final long CONNECT_DELAY_MS = 1000;
        public static final long STOP_DELAY_MS = 500;
        public static final long TICK_MS = 1000;
        /** Bytes per second counted while connected. */
        public static final long TX_RATE = 16 * 1024;
        public static final long RX_RATE = 64 * 1024;

        private final List<ShadowsocksConnection> connections = new ArrayList<>();
        private final List<attest_2> models = new ArrayList<>();
        private Handler handler;
        private State state = State.Idle;
        private Profile profile;
        private long txTotal;
        private long rxTotal;
        private final Runnable connected = this::onConnected;
        private final Runnable stopped = () -> setState(State.Stopped);
        private final Runnable tick = this::onTick;

        private Engine() {
        }

        @Override
        public int getState() {
            return state.ordinal();
        }

        /** Start. */
        public void nonpsychotic(Profile p) {
            if (state != State.Idle && state != State.Stopped) {
                return;
            }
            profile = p;
            connect();
        }

        /** Reload: a running engine is stopped and started again with the profile. */
        public void thymy(Profile p) {
            profile = p;
            if (!state.getCanStop()) {
                nonpsychotic(p);
                return;
            }
            handler().removeCallbacksAndMessages(null);
            setState(State.Stopping);
            handler().postDelayed(this::connect, STOP_DELAY_MS);
        }

        /** Stop. */
        public void breakage() {
            if (!state.getCanStop()) {
                return;
            }
            handler().removeCallbacksAndMessages(null);
            setState(State.Stopping);
            handler().postDelayed(stopped, STOP_DELAY_MS);
        }

        /** Records the seconds of connect time left; when they run out, the connection stops. */
        public void library(long seconds) {
            MMKVStore.platitudinize.setForceVpnDisconnectTime(System.currentTimeMillis() + seconds * 1000);
            checkTimeLeft();
        }

        public void bind(ShadowsocksConnection connection) {
            connections.add(connection);
            MMKVStore.platitudinize.hypolimnion(state);
            if (connection.getCallback() != null) {
                connection.getCallback().onServiceConnected(this);
            }
            for (attest_2 model : new ArrayList<>(models)) {
                model.service.setValue(this);
            }
        }

        public void unbind(ShadowsocksConnection connection) {
            connections.remove(connection);
        }

        public void addModel(attest_2 model) {
            models.add(model);
        }

        public void removeModel(attest_2 model) {
            models.remove(model);
        }

        private Handler handler() {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }

        private void connect() {
            txTotal = 0;
            rxTotal = 0;
            MMKVStore.platitudinize.setTxTotal(0);
            MMKVStore.platitudinize.setRxTotal(0);
            setState(State.Connecting);
            handler().postDelayed(connected, CONNECT_DELAY_MS);
        }

        private void onConnected() {
            MMKVStore.platitudinize.corregidor(System.currentTimeMillis());
            setState(State.Connected);
            handler().postDelayed(tick, TICK_MS);
        }

        private void onTick() {
            txTotal += TX_RATE * TICK_MS / 1000;
            rxTotal += RX_RATE * TICK_MS / 1000;
            MMKVStore.platitudinize.setTxTotal(txTotal);
            MMKVStore.platitudinize.setRxTotal(rxTotal);
            TrafficStats stats = new TrafficStats(TX_RATE, RX_RATE, txTotal, rxTotal);
            long profileId = 0;
            for (ShadowsocksConnection connection : new ArrayList<>(connections)) {
                if (connection.getCallback() != null && connection.getBandwidthTimeout() > 0) {
                    connection.getCallback().trafficUpdated(profileId, stats);
                }
            }
            for (attest_2 model : new ArrayList<>(models)) {
                model.traffic.setValue(new Pair<>(profileId, stats));
            }
            handler().postDelayed(tick, TICK_MS);
            checkTimeLeft();
        }

        private void checkTimeLeft() {
            long end = MMKVStore.platitudinize.getForceVpnDisconnectTime();
            if (state == State.Connected && end > 0 && System.currentTimeMillis() >= end) {
                breakage();
            }
        }

        private void setState(State s) {
            state = s;
            MMKVStore.platitudinize.hypolimnion(s);
            String name = profile != null ? profile.getHost() : "";
            for (ShadowsocksConnection connection : new ArrayList<>(connections)) {
                if (connection.getCallback() != null) {
                    connection.getCallback().stateChanged(s, name, "");
                }
            }
            for (attest_2 model : new ArrayList<>(models)) {
                model.state.setValue(new Triple<>(s, name, ""));
            }
        }
    }
}
