package com.bribeza.iap

import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bribeza.cache.storage.YoloCache
import steeply.VerifySubRequest

/**
 * The order record of an owned purchase, stored under IapPrefs.serverOrderInfoKey (the user is
 * premium while one is stored). Purchases that finish while no listener is set wait in memory until
 * the next flush.
 */
internal object PurchaseCache {
    private val pending = ArrayList<VerifySubRequest>()

    fun saveRecord(context: Context, record: VerifySubRequest, details: ProductDetails, productType: String) {
        YoloCache.put(IapPrefs.serverOrderInfoKey, record)
    }

    fun cachePurchase(purchase: Purchase, details: ProductDetails, purchaseType: String, productType: String) {
        val price = if (productType == "inapp") {
            details.oneTimePurchaseOfferDetails?.formattedPrice
        } else {
            details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
        }
        val type = if (productType == "inapp") 1 else 0
        synchronized(pending) {
            pending.add(VerifySubRequest(purchase.products[0], purchase.purchaseToken, price ?: "", purchase.orderId ?: "", type))
        }
        flush(BillingManager.appContext())
    }

    fun flush(context: Context) {
        synchronized(pending) {
            pending.forEach { YoloCache.put(IapPrefs.serverOrderInfoKey, it) }
            pending.clear()
        }
    }
}
