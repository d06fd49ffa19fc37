/*
 * Handles one billing outcome. A purchase can arrive through either the details callback or the
 * purchased callback; either way it is cached in PurchaseCache and announced as done. Any of the
 * four failure callbacks shows the unavailable message instead. Both paths end in done, which
 * takes this listener off BillingManager. onAttest, onComplete and onEvent do nothing, so the
 * listener stays registered through them.
 */
package com.ql.moe.free.vpn;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.bribeza.base.util.Toaster;
import com.bribeza.iap.BillingManager;
import com.bribeza.iap.IapListener;
import com.bribeza.iap.PurchaseCache;

import steeply.VerifySubRequest;

/**
 * Follows one VIP purchase started from the drawer: tells the user how it ended, keeps a bought
 * product as owned, and then stops listening.
 */
public class VipPurchaseListener extends IapListener {

    /**
     * Shared end of every purchase and failure callback: the message follows bought, and only then
     * is the listener removed from BillingManager.
     */
    private void done(boolean bought) {
        Toaster.show(bought ? R.string.iap_purchase_done : R.string.iap_purchase_unavailable);
        BillingManager.INSTANCE.removeListener(this);
    }

    @Override
    public void onAttest() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onEvent(String name, String value) {
    }

    @Override
    public void onPurchaseDetails(ProductDetails productDetails, Purchase purchase, String purchaseType) {
        // Cached with the type tag "inapp"; onPurchased passes "subs" instead.
        PurchaseCache.INSTANCE.cachePurchase(purchase, productDetails, purchaseType, "inapp");
        done(true);
    }

    @Override
    public void onPurchased(BillingResult billingResult, Purchase purchase, ProductDetails productDetail, String purchaseType) {
        PurchaseCache.INSTANCE.cachePurchase(purchase, productDetail, purchaseType, "subs");
        done(true);
    }

    @Override
    public void onFailure(int code, String message, VerifySubRequest extra, ProductDetails productDetails, String purchaseType) {
        done(false);
    }

    @Override
    public void onLaunchFailed(String productType, String productId) {
        done(false);
    }

    @Override
    public void onOneTimePurchaseFailure(int code, String message, String productId) {
        done(false);
    }

    @Override
    public void onSubsFailure(int code, String message, String productId, boolean isCanceled) {
        done(false);
    }
}
