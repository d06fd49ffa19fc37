/*
 * A process-shared store of VPN-related settings, backed by one MMKV instance opened in
 * multi-process mode under a fixed ID. The instance is created lazily on first use. Each property
 * reads its key with a fallback default when the key is absent. Each assignment writes straight
 * through, so other processes opening the same ID see the value.
 */
package com.github.shadowsocks.preference

import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV

/**
 * vpn 相关的全局配置项
 */
object MMKVStore {
    /**
     * The first attempt assumes MMKV is already initialized. If it throws anything, MMKV is
     * initialized with Core.app, its native library is loaded through ReLinker, and the same ID is
     * opened again. A second failure escapes the initializer, so the value is not cached and the
     * next access retries the whole block.
     */
    private val mmkvHolder = lazy {
        try {
            MMKV.mmkvWithID("CoreInterProcessKV", MMKV.MULTI_PROCESS_MODE)
        } catch (e: Throwable) {
            MMKV.initialize(Core.app) { library: String? ->
                ReLinker.loadLibrary(
                    Core.app, library
                )
            }
            MMKV.mmkvWithID("CoreInterProcessKV", MMKV.MULTI_PROCESS_MODE)
        }
    }

    /**
     * The value comes from a Java call and is typed as possibly null, so every accessor below
     * guards with ?. and falls back to its default on read or to Unit on write.
     */
    val mmkv by mmkvHolder

    /**
     * 用户是否选择直接连接VIP服务器
     */
    var connectVip
        get() = mmkv?.decodeBool("connectVip", false) ?: false
        set(value) = mmkv?.encode("connectVip", value) ?: Unit

    /**
     * 用于标识 VPN Service 的状态
     */
    var vpnState: BaseService.State
        get() = BaseService.State.valueOf(mmkv?.decodeString("vpnState", BaseService.State.Idle.name) ?: BaseService.State.Idle.name)
        set(value) = mmkv?.encode("vpnState", value.name) ?: Unit

    /**
     * 强制 VPN Service 中断连接的时间点
     */
    var forceVpnDisconnectTime
        get() = mmkv?.decodeLong("forceVpnDisconnectTime", 0) ?: 0
        set(value) = mmkv?.encode("forceVpnDisconnectTime", value) ?: Unit


    /**
     * VPN 连接完成的时间戳
     */
    var vpnConnectedTimestamp
        get() = mmkv?.decodeLong("vpnConnectedTimestamp", 0) ?: 0
        set(value) = mmkv?.encode("vpnConnectedTimestamp", value) ?: Unit

    /**
     * 根据type 对服务器列表进行分类，当前用户选中的列表
     */
    var selectServerType
        get() = mmkv?.decodeString("selectServerType", "") ?: ""
        set(value) = mmkv?.encode("selectServerType", value) ?: Unit


    /**
     * 本次发送的字节数
     */
    var txTotal
        get() = mmkv?.decodeLong("txTotal", 0) ?: 0
        set(value) = mmkv?.encode("txTotal", value) ?: Unit

    /**
     * 本次接收的字节数
     */
    var rxTotal
        get() = mmkv?.decodeLong("rxTotal", 0) ?: 0
        set(value) = mmkv?.encode("rxTotal", value) ?: Unit

    /**
     * 是否显示断开连接的通知
     */
    var shouldShowDisconnectNotify
        get() = mmkv?.decodeBool("shouldShowDisconnectNotify", false) ?: false
        set(value) = mmkv?.encode("shouldShowDisconnectNotify", value) ?: Unit

    /**
     * 用户是否已经授予了 VPN 权限
     */
    var userGrantVpnPermission
        get() = mmkv?.decodeBool("userGrantVpnPermission", false) ?: false
        set(value) = mmkv?.encode("userGrantVpnPermission", value) ?: Unit

    /**
     * 最佳的服务器
     */
    var bestServer
        get() = mmkv?.decodeParcelable("bestServer", Profile::class.java) ?: Profile()
        set(value) = mmkv?.encode("bestServer", value) ?: Unit
}
