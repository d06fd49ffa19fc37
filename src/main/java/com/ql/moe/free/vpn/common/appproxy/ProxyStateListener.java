/*
 * Notifies a listener of per-app proxy changes; ProxyAppsActivity implements it.
 */
package com.ql.moe.free.vpn.common.appproxy;

public interface ProxyStateListener {

    void onProxyStateChanged();
}
