// Stand-in for Play Billing's PurchaseHistoryResponseListener.
package com.android.billingclient.api;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
