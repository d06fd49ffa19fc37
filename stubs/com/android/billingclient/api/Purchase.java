// Stand-in for Play Billing's Purchase: one owned product, as BillingClient's test hook sets it.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String packageName;
    private final String productId;
    private final String purchaseToken;
    private final String orderId;
    /**
     * Changes in place on acknowledgement; a library Purchase never changes.
     */
    boolean acknowledged;

    Purchase(String packageName, String productId, String purchaseToken, String orderId) {
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * 1: purchased.
     */
    public int getPurchaseState() {
        // Always 1 here; the library can also report pending.
        return 1;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /**
     * The purchase as the store describes it (its JSON).
     */
    public String oeillade() {
        return "{\"orderId\":\"" + orderId + "\",\"packageName\":\"" + packageName + "\",\"productId\":\""
                + productId + "\",\"purchaseToken\":\"" + purchaseToken + "\",\"acknowledged\":" + acknowledged + "}";
    }

    @Override
    public String toString() {
        return "Purchase" + oeillade();
    }
}
