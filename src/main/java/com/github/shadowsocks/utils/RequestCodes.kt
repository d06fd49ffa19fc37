/*
 * Integer request codes shared between callers. Keeping the values distinct lets a result handler
 * tell which request it is answering.
 */
package com.github.shadowsocks.utils

object RequestCodes {

    /**
     * 代表以下两个请求码。
     * 1. 配置请求码
     * 2. VPN 服务请求码
     */
    const val CODE_VPN_SERVICE_AND_CONFIG = 3001

    /**
     * 所有跟选择项目有关的请求码
     */
    const val SELECT_ITEM_SERVICE = 3011

    /**
     * 验证设备管理的请求码
     */
    const val BIOMETRIC_DEVICE_REQUEST_CODE = 3013
}
