// Stand-in for the VPN engine's IShadowsocksService (shadowsocks AIDL): the bound service.
package com.github.shadowsocks.aidl;

public interface IShadowsocksService {
    /** The ordinal of the current BaseService.State. */
    int getState();
}
