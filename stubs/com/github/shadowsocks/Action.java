// Stand-in for the VPN engine's action strings (shadowsocks): the "open home" action HomeActivity's intent-filter names.
package com.github.shadowsocks;

public final class Action {
    public static final Action INSTANCE = new Action();

    private Action() {
    }

    public String getHome() {
        return "com.github.shadowsocks.action.HOME";
    }
}
