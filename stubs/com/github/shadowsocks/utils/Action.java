// Stand-in for the VPN engine's action strings (shadowsocks utils): the "connect" action HomeActivity handles.
package com.github.shadowsocks.utils;

public final class Action {
    public static final Action INSTANCE = new Action();

    private Action() {
    }

    public String getConnect() {
        return "com.github.shadowsocks.action.CONNECT";
    }
}
