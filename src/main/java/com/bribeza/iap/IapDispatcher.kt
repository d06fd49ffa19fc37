/*
 * Forwards billing events to an IapListener that may be null, doing nothing when it is null. Each
 * method passes its arguments unchanged to one listener callback, except dispatchFailure, which
 * chooses the callback from the product type.
 */
package com.bribeza.iap

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.lungfish_2
import com.android.billingclient.api.thymy_2

internal object IapDispatcher {

    fun dispatchAttest(listener: IapListener?) {
        listener?.onAttest()
    }

    fun dispatchPurchaseDetails(listener: IapListener?, productDetails: lungfish_2, purchase: Purchase, purchaseType: String) {
        listener?.onPurchaseDetails(productDetails, purchase, purchaseType)
    }

    fun dispatchPurchased(listener: IapListener?, billingResult: thymy_2?, purchase: Purchase, productDetail: lungfish_2, purchaseType: String) {
        listener?.onPurchased(billingResult, purchase, productDetail, purchaseType)
    }

    fun dispatchComplete(listener: IapListener?) {
        listener?.onComplete()
    }

    fun dispatchFailure(listener: IapListener?, productType: String, productId: String, code: Int, errMsg: String) {
        listener?.run {
            // Only the exact string "inapp" goes to the one-time failure callback; any other type,
            // including an unknown one, is reported as a subscription failure.
            if (productType == "inapp") {
                onOneTimePurchaseFailure(code, errMsg, productId)
            } else {
                onSubsFailure(code, errMsg, productId)
            }
        }
    }
}
