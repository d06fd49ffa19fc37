package com.bribeza.iap

import android.content.Context

/**
 * The one-time (lifetime) products of the purchase catalogue, the in-app purchases that count as
 * owned.
 */
internal object InappProductRegistry {
    private val productIds = ArrayList<String>()

    fun setup(context: Context) {
        productIds.clear()
        productIds.addAll(PurchaseConfigManager.lifetimeProductIds())
    }

    /**
     * Once the store is reachable, the catalogue's products get the store's prices.
     */
    fun onBillingConnected() {
        PurchaseConfigManager.verifyPurchases()
    }

    fun getProductIds(): List<String> = productIds
}
