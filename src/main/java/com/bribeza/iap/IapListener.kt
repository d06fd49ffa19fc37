/*
 * Declares the callbacks a client implements to follow the billing flow, from attestation through
 * purchase details and results to completion or failure. IapDispatcher calls these through
 * null-safe calls, so a missing listener simply gets no events.
 */
package com.bribeza.iap

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.lungfish_2
import com.android.billingclient.api.thymy_2

import steeply.VerifySubRequest

abstract class IapListener {

    abstract fun onAttest()

    abstract fun onComplete()

    abstract fun onEvent(name: String, value: String)

    abstract fun onPurchaseDetails(productDetails: lungfish_2, purchase: Purchase, purchaseType: String)

    abstract fun onPurchased(billingResult: thymy_2?, purchase: Purchase, productDetail: lungfish_2, purchaseType: String)

    abstract fun onFailure(code: Int, message: String, extra: VerifySubRequest?, productDetails: lungfish_2?, purchaseType: String)

    /**
     * The purchase screen could not be opened for the product, so nothing was bought.
     */
    abstract fun onLaunchFailed(productType: String, productId: String)

    /**
     * productId defaults to an empty string when the caller has no product to name.
     */
    abstract fun onOneTimePurchaseFailure(code: Int, message: String, productId: String = "")

    /**
     * Unlike the one-time variant, message may be null here, and isCanceled defaults to false.
     */
    abstract fun onSubsFailure(code: Int, message: String?, productId: String = "", isCanceled: Boolean = false)
}
