package com.bribeza.base.auth

import com.bribeza.cache.storage.YoloCache
import com.bribeza.iap.IapPrefs

/**
 * Premium means an owned purchase's record is stored: the purchase check (BillingManager) stores
 * it when the store shows the purchase as owned.
 */
object PremiumManager {
    fun isPremium(): Boolean = YoloCache.contains(IapPrefs.serverOrderInfoKey)
}
