/*
 * Intent extra keys for the connection summary: the total connected time and the bytes sent and
 * received.
 */
package com.github.shadowsocks.utils

object SummaryExtras {

    /**
     * 累计连接时间
     */
    const val connectDuration = "extra_key_summary_connect_duration"

    /**
     * 发送字节总数
     */
    const val txTotal = "extra_key_summary_tx_total"

    /**
     * 接收字节总数
     */
    const val rxTotal = "extra_key_summary_rx_total"
}
