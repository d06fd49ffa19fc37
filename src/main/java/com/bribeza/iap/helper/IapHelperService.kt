package com.bribeza.iap.helper

import android.content.Context
import com.bribeza.iap.PurchaseConfigManager

/**
 * The purchase module's background work: keeping the purchase catalogue fresh (at most daily).
 */
object IapHelperService {
    fun start(context: Context) {
        PurchaseConfigManager.refresh(context)
    }
}
