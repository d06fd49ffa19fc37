// Stand-in for the VPN engine's action strings (shadowsocks utils): the "connect" action HomeActivity handles.
package com.github.shadowsocks.utils;

public final class platitudinize_2 {
    public static final platitudinize_2 platitudinize = new platitudinize_2();

    private platitudinize_2() {
    }

    public String platitudinize() {
        return "com.github.shadowsocks.action.CONNECT";
    }
}
