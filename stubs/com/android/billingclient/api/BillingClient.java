// Stand-in for Play Billing's BillingClient. This host has no store: the client connects at once,
// looks products up by id (no prices), and answers unpaid - a launched purchase fails with
// BILLING_UNAVAILABLE and buys nothing. The only purchases it owns are those a test sets with
// setTestPurchase; acknowledging marks one, consuming removes it. Answers come on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class BillingClient {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;

    private static final List<Purchase> OWNED = new ArrayList<>();
    private static final List<String> OWNED_TYPES = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Test hook: the store now holds an unacknowledged purchase of the product for this app.
     */
    public static synchronized Purchase setTestPurchase(Context context, String productType, String productId) {
        Purchase purchase = new Purchase(context.getPackageName(), productId,
                UUID.randomUUID().toString(), "GPA." + UUID.randomUUID());
        OWNED.add(purchase);
        OWNED_TYPES.add(productType);
        return purchase;
    }

    public static synchronized void clearTestPurchases() {
        OWNED.clear();
        OWNED_TYPES.clear();
    }

    private static synchronized List<Purchase> owned(String productType) {
        List<Purchase> out = new ArrayList<>();
        for (int i = 0; i < OWNED.size(); i++) {
            if (OWNED_TYPES.get(i).equals(productType)) {
                out.add(OWNED.get(i));
            }
        }
        return out;
    }

    private static synchronized Purchase find(String purchaseToken) {
        for (Purchase p : OWNED) {
            if (p.getPurchaseToken().equals(purchaseToken)) {
                return p;
            }
        }
        return null;
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Marks the client ready at once and always reports OK; the library binds to the store service
     * and can fail.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        handler.post(() -> stateListener.onBillingSetupFinished(result(OK, "")));
    }

    /**
     * Always OK here, whatever the feature; the library can answer that a feature is not
     * supported.
     */
    public BillingResult isFeatureSupported(String feature) {
        return result(OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> list = owned(params.productType);
        handler.post(() -> l.onQueryPurchasesResponse(result(OK, ""), list));
    }

    /**
     * Gives Purchase objects, where the library's history listener takes PurchaseHistoryRecord
     * items.
     */
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        List<Purchase> list = owned(params.productType);
        handler.post(() -> l.onPurchaseHistoryResponse(result(OK, ""), list));
    }

    /**
     * Makes details for every requested id, even ids no store knows, unlike the library.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) {
            list.add(new ProductDetails(p.productId, p.productType));
        }
        handler.post(() -> l.onProductDetailsResponse(result(OK, ""), list));
    }

    /**
     * Unpaid: nothing is bought and the purchases listener hears nothing.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return result(BILLING_UNAVAILABLE, "billing is not available: purchases are not paid on this host");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        Purchase purchase = find(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        BillingResult r = purchase != null ? result(OK, "") : result(ITEM_NOT_OWNED, "no such purchase");
        handler.post(() -> l.onAcknowledgePurchaseResponse(r));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        Purchase purchase = find(params.purchaseToken);
        synchronized (BillingClient.class) {
            int i = OWNED.indexOf(purchase);
            if (i >= 0) {
                OWNED.remove(i);
                OWNED_TYPES.remove(i);
            }
        }
        BillingResult r = purchase != null ? result(OK, "") : result(ITEM_NOT_OWNED, "no such purchase");
        handler.post(() -> l.onConsumeResponse(r, params.purchaseToken));
    }

    public static final class Builder {
        /**
         * No purchase ever completes here, so the listener is never called.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with no listener and no pending-purchases call, which the library's build
         * rejects.
         */
        public BillingClient build() {
            return new BillingClient();
        }
    }
}
