// Stand-in for the VPN engine's BaseService (shadowsocks): the service states the app reads.
package com.github.shadowsocks.bg;

public final class BaseService {
    private BaseService() {
    }

    /** The order is the one IShadowsocksService.getState() indexes. */
    public enum State {
        Idle(false), Connecting(true), Connected(true), Stopping(false), Stopped(false);

        private final boolean canStop;

        State(boolean canStop) {
            this.canStop = canStop;
        }

        public boolean getCanStop() {
            return canStop;
        }
    }
}
