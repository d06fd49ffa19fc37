// Stand-in for the VPN engine's action strings (shadowsocks): the "open home" action HomeActivity's intent-filter names.
package com.github.shadowsocks;

public final class oeillade_2 {
    public static final oeillade_2 platitudinize = new oeillade_2();

    private oeillade_2() {
    }

    public String nonpsychotic() {
        return "com.github.shadowsocks.action.HOME";
    }
}
