/*
 * Wraps an integer result code and names the known billing result values as constants.
 */
package com.bribeza.iap

class IapErrorCode(val value:Int) {
    companion object {
        //状态码:
        // 0(OK)  -1001(验证没通过)  -1002(没找到商品) -1003(支付失败) -1004(查询订单失败)
        const val OK = 0
        const val ERROR_1001 = -1001
        const val ERROR_1002 = -1002
        const val ERROR_1003 = -1003
        const val ERROR_1004 = -1004
    }
}
