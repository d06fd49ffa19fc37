// Stand-in for the VPN engine (shadowsocks Core and its service): no tunnel. Start, stop and reload move it
// through BaseService.State on the main looper; it counts traffic and keeps MMKVStore's values current
// (writing its MMKV file, "CoreInterProcessKV", under MMKVStore's keys, as the engine's own process would).
package com.github.shadowsocks;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.github.shadowsocks.aidl.IShadowsocksService;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.mvvm.MainViewModel;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

public final class Core {
    public static Application app;
    public static final Engine engine = new Engine();

    private Core() {
    }

    /** Starts the engine with the profile it was last given. */
    public static void startService() {
        engine.start(engine.profile);
    }

    public static final class Engine implements IShadowsocksService {
        public static final long CONNECT_DELAY_MS = 1000;
        public static final long STOP_DELAY_MS = 500;
        public static final long TICK_MS = 1000;
        /** Bytes per second counted while connected. */
        public static final long TX_RATE = 16 * 1024;
        public static final long RX_RATE = 64 * 1024;

        private final List<ShadowsocksConnection> connections = new ArrayList<>();
        private final List<MainViewModel> models = new ArrayList<>();
        private Handler handler;
        private State state = State.Idle;
        /** The profile to connect (a database.Profile); with no tunnel, its fields are not read. */
        private Object profile;
        private long txTotal;
        private long rxTotal;
        private final Runnable connected = this::onConnected;
        private final Runnable stopped = () -> setState(State.Stopped);
        private final Runnable tick = this::onTick;
        /** The application whose process this engine runs in. */
        private Application owner;

        private Engine() {
        }

        /**
         * A new Application is a new process (Robolectric makes one per test in the same class
         * loader, and drops the old main looper's messages): its engine starts Idle, unbound.
         */
        private void ensureProcess() {
            if (owner == app) {
                return;
            }
            owner = app;
            handler = null;
            connections.clear();
            models.clear();
            state = State.Idle;
            profile = null;
        }

        @Override
        public int getState() {
            ensureProcess();
            return state.ordinal();
        }

        /** Start. */
        public void start(Object p) {
            ensureProcess();
            if (state != State.Idle && state != State.Stopped) {
                return;
            }
            profile = p;
            connect();
        }

        /** Reload: a running engine is stopped and started again with the profile. */
        public void reload(Object p) {
            ensureProcess();
            profile = p;
            if (!state.getCanStop()) {
                start(p);
                return;
            }
            handler().removeCallbacksAndMessages(null);
            setState(State.Stopping);
            handler().postDelayed(this::connect, STOP_DELAY_MS);
        }

        /** Stop. */
        public void stop() {
            ensureProcess();
            if (!state.getCanStop()) {
                return;
            }
            handler().removeCallbacksAndMessages(null);
            setState(State.Stopping);
            handler().postDelayed(stopped, STOP_DELAY_MS);
        }

        /** Records the seconds of connect time left; when they run out, the connection stops. */
        public void setTimeLeft(long seconds) {
            ensureProcess();
            store().encode("forceVpnDisconnectTime", System.currentTimeMillis() + seconds * 1000);
            checkTimeLeft();
        }

        public void bind(ShadowsocksConnection connection) {
            ensureProcess();
            connections.add(connection);
            store().encode("vpnState", state.name());
            if (connection.getCallback() != null) {
                connection.getCallback().onServiceConnected(this);
            }
            for (MainViewModel model : new ArrayList<>(models)) {
                model.service.setValue(this);
            }
        }

        public void unbind(ShadowsocksConnection connection) {
            connections.remove(connection);
        }

        public void addModel(MainViewModel model) {
            ensureProcess();
            models.add(model);
        }

        public void removeModel(MainViewModel model) {
            models.remove(model);
        }

        private MMKV store() {
            try {
                return MMKV.mmkvWithID("CoreInterProcessKV", MMKV.MULTI_PROCESS_MODE);
            } catch (IllegalStateException notInitialized) {
                MMKV.initialize(app, null);
                return MMKV.mmkvWithID("CoreInterProcessKV", MMKV.MULTI_PROCESS_MODE);
            }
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
            store().encode("txTotal", 0L);
            store().encode("rxTotal", 0L);
            setState(State.Connecting);
            handler().postDelayed(connected, CONNECT_DELAY_MS);
        }

        private void onConnected() {
            store().encode("vpnConnectedTimestamp", System.currentTimeMillis());
            setState(State.Connected);
            handler().postDelayed(tick, TICK_MS);
        }

        private void onTick() {
            txTotal += TX_RATE * TICK_MS / 1000;
            rxTotal += RX_RATE * TICK_MS / 1000;
            store().encode("txTotal", txTotal);
            store().encode("rxTotal", rxTotal);
            TrafficStats stats = new TrafficStats(TX_RATE, RX_RATE, txTotal, rxTotal);
            long profileId = 0;
            for (ShadowsocksConnection connection : new ArrayList<>(connections)) {
                if (connection.getCallback() != null && connection.getBandwidthTimeout() > 0) {
                    connection.getCallback().trafficUpdated(profileId, stats);
                }
            }
            for (MainViewModel model : new ArrayList<>(models)) {
                model.traffic.setValue(new Pair<>(profileId, stats));
            }
            handler().postDelayed(tick, TICK_MS);
            checkTimeLeft();
        }

        private void checkTimeLeft() {
            long end = store().decodeLong("forceVpnDisconnectTime", 0);
            if (state == State.Connected && end > 0 && System.currentTimeMillis() >= end) {
                stop();
            }
        }

        private void setState(State s) {
            state = s;
            store().encode("vpnState", s.name());
            for (ShadowsocksConnection connection : new ArrayList<>(connections)) {
                if (connection.getCallback() != null) {
                    connection.getCallback().stateChanged(s, "", "");
                }
            }
            for (MainViewModel model : new ArrayList<>(models)) {
                model.state.setValue(new Triple<>(s, "", ""));
            }
        }
    }
}
