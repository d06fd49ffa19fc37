/*
 * Collects the string keys for stored purchase data. Five are compile-time constants, while the
 * last two are vars and can be reassigned at runtime.
 */
package com.bribeza.iap

internal object IapPrefs {

    const val serverOrderInfoKey = "sp_iap_un_notify_server_order_info_str"
    const val productDetailsKey = "sp_iap_un_notify_product_details_str"
    const val purchaseConfigKey = "sp_iap_purchase_config_data"
    const val showPurchasePageCountKey = "sp_iap_show_purchase_page_count"
    const val notifyStatusKey = "sp_iap_notify_status"

    var purchasedItemInfo = "sp_iap_purchased_item_info"
    var updateConfigTime = "sp_iap_update_config_time"
}
