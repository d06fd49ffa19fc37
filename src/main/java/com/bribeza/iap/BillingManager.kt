/*
 * Wraps the Play Billing client in one shared object that connects to the billing service, queries
 * products and owned purchases, opens purchase flows and finishes the purchases that come back. A
 * buy starts at launchPurchase, which connects if needed and checks whether the product is already
 * owned. It then either finishes that owned purchase or fetches product details and opens the
 * billing flow. Flow results arrive in onPurchasesUpdated, which sends each purchase down the
 * one-time path (consume) or the subscription path (acknowledge); finished purchases go to the
 * current listener through IapDispatcher, or to PurchaseCache when no listener is registered, and
 * most steps emit PurchaseReporter events. The fields productId and productType hold the product
 * last passed to startPurchase and label every later report and routing decision, so a second
 * launch relabels one still in progress. initialize must run first, because application is
 * lateinit and nearly every path reads it.
 */
package com.bribeza.iap

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import purchase.ProductBean

import report.EventReporter
import report.PurchaseReporter

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bribeza.cache.storage.YoloCache
import com.bribeza.iap.helper.IapHelper
import com.bribeza.iap.helper.IapHelperService

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import steeply.VerifySubRequest

object BillingManager {
    /**
     * The listener that receives dispatched results: the most recently added one still registered,
     * or null, in which case finished purchases are cached instead of delivered.
     */
    private var currentListener: IapListener? = null
    private var disconnected = false
    private var productDetails: ProductDetails? = null
    /**
     * Created on the first getExecutor call unless setExecutor supplied one earlier.
     */
    private var executor: ExecutorService? = null
    /**
     * Set by initialize; reporting calls and appContext read it, so using them before initialize
     * throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    /**
     * Built by initialize, or by queryPurchaseItems when still null; while it is null most calls
     * below do nothing through their safe calls.
     */
    private var billingClient: BillingClient? = null
    private val TAG = BillingManager::class.java.simpleName
    /**
     * Posts work onto the main looper; used before startPurchase, consume handling and acknowledge
     * handling.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Product id and type of the flow last begun by startPurchase. onPurchasesUpdated uses
     * productType to choose consume or acknowledge for each purchase it receives, and both values
     * label the reports, so a new launch relabels one still in progress.
     */
    private var productId = ""
    private var productType = "inapp"
    /**
     * Registered listeners in the order added; only the last one becomes currentListener.
     */
    private val listeners = ArrayList<IapListener>()
    /**
     * Both places that build a BillingClient pass this same listener, so purchase flow results
     * land in onPurchasesUpdated.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { purchasesBillingResult, list ->
        onPurchasesUpdated(purchasesBillingResult, list)
    }

    /**
     * Receives the setup result from startConnection; responseCode 0 means the connection is
     * ready.
     */
    interface BillingResultCallback {
        fun onResult(billingResult: BillingResult)
    }

    /**
     * Result of queryPurchaseItems: -1 with a message for an empty request, otherwise the billing
     * response code and debug message.
     */
    interface ErrorCallback {
        fun onResult(code: Int, message: String)
    }

    /**
     * Marks String parameters that take NEW for a purchase from a flow launched now, or OLD for
     * one already owned, found by a purchase query or an ITEM_ALREADY_OWNED result.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PurchaseType {
        companion object {
            const val NEW = "new"
            const val OLD = "old"
        }
    }

    /**
     * With no client it initializes without forcing a connection and reports onLaunchFailed at
     * once, so the caller has to try again later. With a client that is not ready, it connects
     * first and launches only if setup returns 0.
     */
    fun launchPurchase(activity: Activity, productType: String, productId: String) {
        val client = billingClient
        if (client == null) {
            initialize(activity.application, false)
            currentListener?.onLaunchFailed(productType, productId)
            return
        }
        if (!client.isReady) {
            startConnection(true, object : BillingResultCallback {
                override fun onResult(billingResult: BillingResult) {
                    if (billingResult.responseCode == 0) {
                        launchPurchaseInternal(activity, productType, productId)
                    } else {
                        currentListener?.onLaunchFailed(productType, productId)
                    }
                }
            })
            return
        }
        launchPurchaseInternal(activity, productType, productId)
    }

    /**
     * The added listener becomes current even if it was already in the list; a duplicate add
     * leaves two entries, so one remove still leaves it registered.
     */
    fun addListener(listener: IapListener) {
        listeners.add(listener)
        currentListener = listener
    }

    /**
     * Creates a two-thread pool on first use and returns the same instance afterwards.
     */
    fun getExecutor(): ExecutorService {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(2)
        }
        return executor!!
    }

    /**
     * Returns early only when a client exists and is not ready; with no client the safe call skips
     * the query. In both cases the listener is not called.
     */
    fun queryPurchaseHistory(productType: String, listener: PurchaseHistoryResponseListener) {
        if (billingClient?.isReady == false) {
            return
        }
        val params = QueryPurchaseHistoryParams.newBuilder().setProductType(productType).build()
        billingClient?.queryPurchaseHistoryAsync(params, listener)
    }

    /**
     * After removal the current listener falls back to the last remaining entry, or null when none
     * remain. Example: add A, add B, remove B leaves A current.
     */
    fun removeListener(listener: IapListener) {
        listeners.remove(listener)
        currentListener = if (listeners.isNotEmpty()) listeners.last() else null
    }

    fun setExecutor(executor: ExecutorService) {
        this.executor = executor
    }

    /**
     * Looks for owned one-time purchases of products known to InappProductRegistry and stores a
     * VerifySubRequest for each purchased one. The callback can run once per returned purchase,
     * and not at all for a purchased product without one-time offer details. Example: one
     * registered purchased product and one unregistered product give one false and, after the
     * details query, one true.
     */
    fun checkInappPurchases(onCompleteUpdate: (Boolean) -> Unit) {
        queryPurchases("inapp") { billingResult, list ->
            if (billingResult != null && billingResult.responseCode == 0 && list.isNotEmpty()) {
                for (purchase in list) {
                    // Only the first product of each purchase is checked against the registry.
                    if (InappProductRegistry.getProductIds().contains(purchase.products[0])) {
                        queryProductDetails(purchase.products[0], "inapp") { _, detailsList ->
                            if (detailsList.isNotEmpty()) {
                                val details = detailsList[0]
                                if (purchase.purchaseState == 1) {
                                    if (details.oneTimePurchaseOfferDetails != null) {
                                        // This call passes 1 where checkSubsPurchases passes 0,
                                        // and takes the price from oneTimePurchaseOfferDetails.
                                        val record = VerifySubRequest(
                                            purchase.products[0],
                                            purchase.purchaseToken,
                                            details.oneTimePurchaseOfferDetails!!.formattedPrice,
                                            purchase.orderId ?: "",
                                            1
                                        )
                                        // Saved before the callback, so a true result means the
                                        // record is already in PurchaseCache.
                                        PurchaseCache.saveRecord(application, record, details, "inapp")
                                        onCompleteUpdate(true)
                                    }
                                } else {
                                    onCompleteUpdate(false)
                                }
                            } else {
                                onCompleteUpdate(false)
                            }
                        }
                        continue
                    }
                    onCompleteUpdate(false)
                }
            } else {
                onCompleteUpdate(false)
            }
        }
    }

    /**
     * Builds one Product per id, all with the same type; with no client nothing is queried and the
     * listener is not called.
     */
    fun queryProductDetailsList(type: String, idList: List<String>, listener: ProductDetailsResponseListener) {
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        for (id in idList) {
            val product = QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build()
            productList.add(product)
        }
        billingClient?.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(productList).build(),
            listener
        )
    }

    fun appContext(): Context = application

    /**
     * False when no client has been built yet.
     */
    fun isReady(): Boolean {
        return billingClient?.isReady ?: false
    }

    /**
     * Fills localizedPrice and name on each ProductBean from Play product details, building and
     * connecting the client as needed. Both counters start at 0 and allow a retry while they are
     * at most 2, so one call makes at most four connection attempts and four detail queries. Once
     * a limit is passed, or a connection setup fails, the listener is not called.
     */
    fun queryPurchaseItems(
        purchaseItem: List<ProductBean>,
        connectRetryCount: Int = 0,
        queryRetryCount: Int = 0,
        listener: ErrorCallback
    ) {
        if (purchaseItem.isEmpty()) {
            listener.onResult(-1, "empty purchaseItem")
            return
        }
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        productList.addAll(purchaseItem.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it.productId)
                .setProductType(it.type).build()
        })
        val paramsBuilder = QueryProductDetailsParams.newBuilder()
        paramsBuilder.setProductList(productList)
        val client = billingClient
        // Building the client here needs application to be set already; the recursive call then
        // finds a client that is not ready and takes the connection path.
        if (client == null) {
            billingClient = BillingClient.newBuilder(application.applicationContext)
                .setListener(purchasesUpdatedListener).enablePendingPurchases().build()
            queryPurchaseItems(purchaseItem, connectRetryCount, queryRetryCount, listener)
            return
        }
        if (!client.isReady) {
            // Retries the query after reconnecting, at most three times
            startConnection(true, object : BillingResultCallback {
                override fun onResult(billingResult: BillingResult) {
                    if (billingResult.responseCode == 0) {
                        if (connectRetryCount <= 2) {
                            queryPurchaseItems(purchaseItem, connectRetryCount + 1, queryRetryCount, listener)
                        }
                    }
                }
            })
            return
        }
        billingClient?.queryProductDetailsAsync(paramsBuilder.build()) { result, products ->
            if (result.responseCode != 0) {
                if (queryRetryCount <= 2) {
                    queryPurchaseItems(purchaseItem, connectRetryCount, queryRetryCount + 1, listener)
                }
            } else {
                // Each returned product updates the first request item with the same productId.
                // The beans are changed in place, so the caller reads the prices from its own list
                // after onResult.
                for (product in products) {
                    val item = purchaseItem.first { it.productId == product.productId }
                    // runCatching absorbs lookup failures, such as a subscription with no offers
                    // or no phase whose millcake() is 1, leaving that item's price and name
                    // unchanged.
                    runCatching {
                        val price = if (item.type == "inapp") {
                            product.oneTimePurchaseOfferDetails?.formattedPrice
                        } else {
                            product.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList
                                ?.first { it.millcake() == 1 }?.formattedPrice
                        }
                        // The name is updated only together with a non-blank price.
                        if (!price.isNullOrBlank()) {
                            item.localizedPrice = price
                            item.name = product.name
                        }
                    }
                }
                // Called once, after all products are processed, with code 0 on this branch.
                listener.onResult(result.responseCode, result.debugMessage)
            }
        }
    }

    /**
     * A blank id or a missing client returns without calling the listener, so callers waiting on
     * it get no result.
     */
    fun queryProductDetails(productId: String, productType: String, listener: ProductDetailsResponseListener) {
        if (productId.isBlank()) {
            return
        }
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
            .setProductType(productType).build()
        productList.add(product)
        val paramsBuilder = QueryProductDetailsParams.newBuilder()
        paramsBuilder.setProductList(productList)
        billingClient?.queryProductDetailsAsync(paramsBuilder.build(), listener)
    }

    /**
     * Only the exact string subs selects subscriptions; any other value goes to the one-time
     * check.
     */
    fun checkPurchases(onCompleteUpdate: (Boolean) -> Unit, productType: String) {
        if (productType == "subs") {
            checkSubsPurchases(onCompleteUpdate)
        } else {
            checkInappPurchases(onCompleteUpdate)
        }
    }

    /**
     * Examines only the first owned subscription. A purchased one that is not yet acknowledged
     * reports false. Any other state, pending included, is saved with the first phase price of the
     * first offer and reports true, provided subscription offer details exist.
     */
    fun checkSubsPurchases(onCompleteUpdate: (Boolean) -> Unit) {
        // The result code is not checked here; only the returned list decides.
        queryPurchases("subs") { _, list ->
            if (list.isNotEmpty()) {
                val purchase = list[0]
                queryProductDetails(purchase.products[0], "subs") { _, detailsList ->
                    if (detailsList.isNotEmpty()) {
                        val details = detailsList[0]
                        if (purchase.purchaseState == 1 && !purchase.isAcknowledged) {
                            onCompleteUpdate(false)
                        } else if (details.subscriptionOfferDetails != null) {
                            val record = VerifySubRequest(
                                purchase.products[0],
                                purchase.purchaseToken,
                                details.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice,
                                purchase.orderId ?: "",
                                0
                            )
                            PurchaseCache.saveRecord(application, record, details, "subs")
                            onCompleteUpdate(true)
                        } else {
                            onCompleteUpdate(false)
                        }
                    } else {
                        onCompleteUpdate(false)
                    }
                }
            } else {
                onCompleteUpdate(false)
            }
        }
    }

    /**
     * When the client is missing or not ready, the listener is called right away on the calling
     * thread with code -1 and an empty list, so callers get a response even without a connection.
     */
    fun queryPurchases(productType: String, listener: PurchasesResponseListener) {
        if (billingClient?.isReady != true) {
            listener.onQueryPurchasesResponse(
                BillingResult.newBuilder().setResponseCode(-1).setDebugMessage("billing client is not ready").build(),
                emptyList()
            )
            return
        }
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        billingClient?.queryPurchasesAsync(params) { billingResult, purchaseList ->
            if (billingResult.responseCode == 0) {
                "responseCode = ${billingResult.responseCode}; purchaseList = $purchaseList"
                listener.onQueryPurchasesResponse(billingResult, purchaseList)
            } else {
                // A failed query is also reported to the current listener as onSubsFailure,
                // whatever product type was asked for, and is then passed on unchanged.
                currentListener?.onSubsFailure(6, billingResult.debugMessage)
                listener.onQueryPurchasesResponse(billingResult, purchaseList)
            }
        }
    }

    /**
     * The client is built only once, so later calls reuse it and its update listener. When it is
     * already connected, purchases are restored and the method returns early, which skips product
     * registry setup on that call. Otherwise it starts a connection and restores only after a
     * setup result of 0.
     */
    fun initialize(context: Application, forceConnect: Boolean) {
        application = context
        IapHelper.setup(context)
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener)
                .enablePendingPurchases().build()
        }
        if (IapHelper.getConfig().isServiceEnabled()) {
            IapHelperService.start(context)
        }
        if (billingClient?.isReady == true) {
            restorePurchases(context)
            return
        }
        startConnection(forceConnect, object : BillingResultCallback {
            override fun onResult(billingResult: BillingResult) {
                if (billingResult.responseCode != 0) {
                    return
                }
                // The registry is told about the connection before the restore starts.
                InappProductRegistry.onBillingConnected()
                restorePurchases(context)
            }
        })
        // Runs right after the connection is requested, so registry setup does not wait for the
        // connection to finish.
        if (IapHelper.getConfig().isProductRegistryEnabled()) {
            InappProductRegistry.setup(context)
        }
    }

    /**
     * Opens the Play subscription page, pointing at a specific product only when exactly one
     * subscription is owned. With no connection queryPurchases returns an empty list and the
     * general page opens. The activity starts inside the query callback, so it opens only after
     * the query answers.
     */
    fun openSubscriptionSettings(context: Context) {
        val intent = Intent("android.intent.action.VIEW")
        queryPurchases("subs") { _, list ->
            if (list.size == 1) {
                intent.data = Uri.parse(
                    String.format(
                        "https://play.google.com/store/account/subscriptions?product=%s&package=%s",
                        list[0].products[0],
                        context.packageName
                    )
                )
            } else {
                intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
            }
            context.startActivity(intent)
        }
    }

    /**
     * Receives each purchase flow result. Every purchase is first logged as a debug event, and any
     * non-zero code is reported as action 222. The code then picks the handling: 0 finishes new
     * purchases, 7 finishes them as old, 1 and the named error codes go to the listener as
     * failures. Any code not listed gets only the 222 report.
     */
    private fun onPurchasesUpdated(purchasesBillingResult: BillingResult, list: List<Purchase>?) {
        "purchase order id = ${list?.firstOrNull()?.orderId} ,purchase token = ${list?.firstOrNull()?.purchaseToken} ,purchase state = ${list?.firstOrNull()?.purchaseState}"
        if (list != null) {
            for (purchase in list) {
                val bundle = Bundle()
                bundle.putString("pkg", purchase.packageName)
                bundle.putString("order_id", purchase.orderId)
                bundle.putString("token", purchase.purchaseToken)
                EventReporter.report(application, "debug_purchase_info", bundle, "")
            }
        }
        // productType and productId here come from the last startPurchase, not from the purchases
        // in the list.
        if (purchasesBillingResult.responseCode != 0) {
            PurchaseReporter.reportAction222(
                application,
                productType,
                productId,
                list?.firstOrNull()?.purchaseToken,
                list?.firstOrNull()?.orderId,
                purchasesBillingResult.responseCode,
                purchasesBillingResult.debugMessage
            )
        }
        when (purchasesBillingResult.responseCode) {
            -3 -> reportError(
                productId, purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage,
                "SERVICE_TIMEOUT", "Google Play error.please try again"
            )
            -2 -> reportError(
                productId, purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage,
                "FEATURE_NOT_SUPPORTED", "Please upgrade Google Play and try again"
            )
            -1 -> reportError(
                productId, purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage,
                "SERVICE_DISCONNECTED", "Google Play error.please try again"
            )
            0 -> {
                // A null list with code 0 ends silently; an empty one is reported as both a
                // subscription failure and a one-time failure.
                if (list == null) {
                    return
                }
                if (list.size == 0) {
                    currentListener?.onSubsFailure(6, "purchases size is zero", productId)
                    currentListener?.onOneTimePurchaseFailure(6, "purchases size is zero", productId)
                    PurchaseReporter.reportAction222(
                        application,
                        productType,
                        productId,
                        list.firstOrNull()?.purchaseToken,
                        list.firstOrNull()?.orderId,
                        purchasesBillingResult.responseCode,
                        "purchases size is 0"
                    )
                    return
                }
                // Purchases for other packages are skipped. For all the rest, the productType
                // field, not the purchase, decides between consume and acknowledge.
                for (purchase in list) {
                    if (purchase.packageName == application.packageName) {
                        if (productType == "inapp") {
                            handleInappPurchase(purchase, "new")
                            continue
                        }
                        handleSubsPurchase(purchase, "new")
                    }
                }
            }
            // Code 1 (USER_CANCELED) is dispatched directly rather than through reportError.
            1 -> IapDispatcher.dispatchFailure(
                currentListener, productType, productId,
                purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage
            )
            2 -> reportError(
                productId, purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage,
                "SERVICE_UNAVAILABLE", "Network unavailable! Please check your network and try again"
            )
            3 -> reportError(
                productId, purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage,
                "BILLING_UNAVAILABLE", "Please upgrade Google Play and try again"
            )
            4 -> reportError(
                productId, purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage,
                "ITEM_UNAVAILABLE", "Please upgrade Google Play and try again"
            )
            5 -> reportError(
                productId, purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage,
                "DEVELOPER_ERROR", "Please upgrade APP and try again"
            )
            6 -> reportError(
                productId, purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage,
                "ERROR", "Google Play error.please try again"
            )
            // An already owned product is finished like a new one but labelled old; with no
            // purchases attached it becomes a failure.
            7 -> {
                if (list != null && list.size != 0) {
                    for (purchase in list) {
                        if (purchase.packageName == application.packageName) {
                            if (productType == "inapp") {
                                handleInappPurchase(purchase, "old")
                                continue
                            }
                            handleSubsPurchase(purchase, "old")
                        }
                    }
                } else {
                    IapDispatcher.dispatchFailure(
                        currentListener, productType, productId,
                        purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage
                    )
                }
            }
            8 -> reportError(
                productId, purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage,
                "ITEM_NOT_OWNED", "Google Play error.please try again"
            )
        }
    }

    /**
     * Forwards to IapDispatcher with the shared productType and the given productId.
     */
    private fun reportError(productId: String, responseCode: Int, debugMessage: String, errorName: String, errorHint: String) {
        IapDispatcher.dispatchFailure(currentListener, productType, productId, responseCode, debugMessage)
    }

    /**
     * Only state 1 (PURCHASED) is consumed, after its details are fetched and matched by
     * findProductDetails; the consume is posted to the main thread. State 2 (PENDING) reports a
     * failure to the listener without an event, and other states report a failure and action 222.
     */
    private fun handleInappPurchase(purchase: Purchase, @PurchaseType purchaseType: String) {
        when (purchase.purchaseState) {
            1 -> {
                PurchaseReporter.reportAction221(
                    application, productType, productId, purchase.purchaseToken, purchase.orderId, purchaseType
                )
                queryProductDetails(purchase.products.first(), "inapp") { billingResult, productDetailsList ->
                    val details = findProductDetails(billingResult, productDetailsList, purchase.products.first(), "inapp")
                    if (details != null) {
                        mainHandler.post { consumePurchase(purchase, details, purchaseType) }
                    }
                }
            }
            2 -> currentListener?.onOneTimePurchaseFailure(6, "purchase state is pending", purchase.products.first())
            else -> {
                currentListener?.onOneTimePurchaseFailure(
                    6, "purchase state is " + purchase.purchaseState, purchase.products.first()
                )
                PurchaseReporter.reportAction222(
                    application, productType, productId, purchase.purchaseToken, purchase.orderId,
                    0, "purchase state is " + purchase.purchaseState
                )
            }
        }
    }

    /**
     * An acknowledged purchase is delivered again only when sp_iap_notify_status holds a non-empty
     * value, which acknowledgeSubsPurchase stores after a successful acknowledgement; otherwise
     * the listener gets onSubsFailure with the extra true flag. An unacknowledged purchased one is
     * acknowledged. A pending one gets a one-time failure callback and action 230. Any other state
     * fails with action 222.
     */
    private fun handleSubsPurchase(purchase: Purchase, @PurchaseType purchaseType: String) {
        if (purchase.isAcknowledged) {
            val notifyStatus = YoloCache.getString("sp_iap_notify_status", "")
            if (notifyStatus!!.isNotEmpty()) {
                queryProductDetails(purchase.products[0], "subs") { billingResult, detailsList ->
                    if (detailsList.isNotEmpty()) {
                        val details = detailsList[0]
                        // With no listener the purchase goes to PurchaseCache instead of being
                        // dispatched.
                        if (currentListener != null) {
                            IapDispatcher.dispatchPurchased(currentListener, billingResult, purchase, details, purchaseType)
                        } else {
                            PurchaseCache.cachePurchase(purchase, details, purchaseType, "subs")
                        }
                        PurchaseReporter.reportAction251(
                            application, productType, productId, purchase.purchaseToken, purchase.orderId, purchaseType
                        )
                    } else {
                        currentListener?.onSubsFailure(6, billingResult?.debugMessage, productId)
                    }
                }
            } else {
                currentListener?.onSubsFailure(6, "purchase has been acknowledged", purchase.products.first(), true)
                PurchaseReporter.reportAction222(
                    application, productType, productId, purchase.purchaseToken, purchase.orderId,
                    0, "purchase has been acknowledged"
                )
            }
        } else if (purchase.purchaseState == 1) {
            PurchaseReporter.reportAction221(
                application, productType, productId, purchase.purchaseToken, purchase.orderId, purchaseType
            )
            acknowledgeSubsPurchase(purchase, purchaseType)
        } else if (purchase.purchaseState == 2) {
            PurchaseReporter.reportAction230(
                application, productType, productId, purchase.purchaseToken, purchase.orderId, purchaseType
            )
            currentListener?.onOneTimePurchaseFailure(6, "purchase state is pending", purchase.products.first())
        } else {
            currentListener?.onSubsFailure(
                6, "purchase state is not Purchase.PurchaseState.PURCHASED", purchase.products.first()
            )
            PurchaseReporter.reportAction222(
                application, productType, productId, purchase.purchaseToken, purchase.orderId,
                0, "purchase state is " + purchase.purchaseState
            )
        }
    }

    /**
     * Checks run in order: a null or empty list, then a non-zero response code, then a missing
     * productId match. Each failure is dispatched with code 6 and the result's debug message, so
     * callers only need to test for null.
     */
    private fun findProductDetails(
        billingResult: BillingResult,
        list: List<ProductDetails>?,
        productId: String,
        productType: String
    ): ProductDetails? {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (list.isNullOrEmpty()) {
            IapDispatcher.dispatchFailure(currentListener, productType, productId, 6, debugMessage)
            return null
        }
        if (responseCode != 0) {
            "onProductDetailsResponse: $responseCode $debugMessage"
            IapDispatcher.dispatchFailure(currentListener, productType, productId, 6, debugMessage)
            return null
        }
        // Matching is by exact productId, so details for other products in the list are ignored.
        val details = list.firstOrNull { it.productId == productId }
        if (details == null) {
            IapDispatcher.dispatchFailure(currentListener, productType, productId, 6, debugMessage)
            return null
        }
        return details
    }

    /**
     * Sets the shared productId and productType before anything else, so later reports and
     * onPurchasesUpdated refer to this product. When called from launchPurchaseInternal it runs on
     * the main thread.
     */
    private fun startPurchase(activity: Activity, productType: String, productId: String, purchase: Purchase?) {
        if (productType == "subs") {
            IapDispatcher.dispatchAttest(currentListener)
        } else {
            IapDispatcher.dispatchAttest(currentListener)
        }
        this.productId = productId
        this.productType = productType
        // An owned but unfinished purchase is completed instead of starting a new one
        if (purchase != null) {
            if (productType == "inapp") {
                handleInappPurchase(purchase, "old")
            } else {
                handleSubsPurchase(purchase, "old")
            }
            return
        }
        // These reports are sent before the details query. The query result then chooses between
        // product shown and restore failed, while findProductDetails still decides whether the
        // flow launches.
        PurchaseReporter.reportAction300(application, productType)
        PurchaseReporter.reportRechargeScene(application, productType, productId)
        queryProductDetails(productId, productType) { billingResult, productDetailsList ->
            if (billingResult.responseCode == 0) {
                PurchaseReporter.reportProductShown(application, productType, productId)
            } else {
                PurchaseReporter.reportRestoreFailed(
                    application, productType, productId, billingResult.responseCode, billingResult.debugMessage
                )
            }
            val details = findProductDetails(billingResult, productDetailsList, productId, productType)
            if (details != null) {
                PurchaseReporter.reportProductClick(application, productType, productId)
                launchBillingFlow(activity, productType, details)
            } else {
                currentListener?.onLaunchFailed(productType, productId)
            }
        }
    }

    /**
     * Queries owned purchases of the type first, so startPurchase can tell a new buy from one
     * already owned, and posts the answer to the main thread. A failed query dispatches a failure
     * with an empty productId; at this point the shared fields still hold the previous launch.
     */
    private fun launchPurchaseInternal(activity: Activity, productType: String, productId: String) {
        PurchaseReporter.reportPurchaseScene(application, productType)
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        billingClient?.queryPurchasesAsync(params, PurchasesResponseListener { billingResult, purchaseList ->
            mainHandler.post {
                if (billingResult.responseCode == 0) {
                    startPurchase(activity, productType, productId, findPurchase(purchaseList, productId))
                } else {
                    IapDispatcher.dispatchFailure(
                        currentListener, productType, "", billingResult.responseCode, billingResult.debugMessage
                    )
                    PurchaseReporter.reportRestoreResult(application, billingResult.responseCode, billingResult.debugMessage)
                }
            }
        })
    }

    /**
     * Finishes each owned purchase of one type as old. The argument picks the handler, while the
     * handlers' reports use the shared productType field. Without a connection queryPurchases
     * answers -1 at once and only the restore result is reported.
     */
    private fun restoreOwnedPurchases(productType: String) {
        PurchaseReporter.reportPurchaseScene(application, productType)
        queryPurchases(productType) { billingResult, purchaseList ->
            if (billingResult.responseCode != 0) {
                PurchaseReporter.reportRestoreResult(application, billingResult.responseCode, billingResult.debugMessage)
            } else if (purchaseList.size > 0) {
                for (purchase in purchaseList) {
                    if (productType == "inapp") {
                        handleInappPurchase(purchase, "old")
                        continue
                    }
                    handleSubsPurchase(purchase, "old")
                }
            } else {
                PurchaseReporter.reportAction300(application, productType)
            }
        }
    }

    /**
     * Starts both restores and flushes PurchaseCache straight away, so the flush does not wait for
     * the query results.
     */
    private fun restorePurchases(context: Context) {
        restoreOwnedPurchases("subs")
        restoreOwnedPurchases("inapp")
        PurchaseCache.flush(context)
    }

    /**
     * With no client the acknowledgement is skipped and responseListener does not run.
     */
    private fun acknowledge(purchase: Purchase, responseListener: AcknowledgePurchaseResponseListener) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient?.acknowledgePurchase(params, responseListener)
    }

    /**
     * Compares only each purchase's first product and returns the first match; a null or empty
     * list gives null.
     */
    private fun findPurchase(list: List<Purchase>?, productId: String): Purchase? {
        if (list != null) {
            for (purchase in list) {
                if (purchase.products[0] == productId) {
                    return purchase
                }
            }
        }
        return null
    }

    /**
     * Builds billing flow parameters and opens the Play purchase sheet. Subscriptions need the
     * subscriptions feature and use the offer token of the first offer; one-time products need no
     * token; any other type leaves the parameters null and fails. The purchase outcome arrives
     * later through onPurchasesUpdated, so this method only reports whether the sheet could be
     * opened.
     */
    private fun launchBillingFlow(activity: Activity, productType: String, details: ProductDetails) {
        productDetails = details
        var productDetailsParams: BillingFlowParams.ProductDetailsParams? = null
        if (productType == "subs") {
            val featureResult = billingClient?.isFeatureSupported("subscriptions")
            // A missing client gives a null featureResult, which is treated as unsupported.
            if (!(featureResult != null && featureResult.responseCode == 0)) {
                PurchaseReporter.reportPayError(application, productType, details.productId, null, null, 0, "sdk not support subscribe", "new")
                currentListener?.onSubsFailure(6, featureResult?.debugMessage, details.productId)
                return
            }
            val offerToken = details.subscriptionOfferDetails?.first()?.offerToken
            if (offerToken != null) {
                productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details).setOfferToken(offerToken).build()
            }
        }
        if (productType == "inapp") {
            productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details).build()
        }
        if (productDetailsParams == null) {
            PurchaseReporter.reportPayError(application, productType, details.productId, null, null, 0, "productDetailsParams is null", "new")
            currentListener?.onLaunchFailed(productType, details.productId)
            return
        }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams)).build()
        // The flow is not launched for an activity that is finishing or destroyed; that case
        // reports a failure below.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val billingResult = billingClient?.launchBillingFlow(activity, flowParams)
            if (billingResult == null) {
                PurchaseReporter.reportPayError(application, productType, details.productId, null, null, 0, "billingResult is null", "new")
                currentListener?.onLaunchFailed(productType, details.productId)
                return
            }
            if (billingResult.responseCode == 0) {
                PurchaseReporter.reportAction231(application, details.productType, details.productId, null, null, "new")
            } else {
                PurchaseReporter.reportPayError(application, details.productType, details.productId, null, null, billingResult.responseCode, billingResult.debugMessage, "new")
                currentListener?.onLaunchFailed(productType, details.productId)
            }
            return
        }
        PurchaseReporter.reportPayError(application, productType, details.productId, null, null, 0, "activity is finishing or destroyed", "new")
        currentListener?.onLaunchFailed(productType, details.productId)
    }

    /**
     * The callback runs only from onBillingSetupFinished, with the setup result; a disconnect sets
     * the flag and does not call back.
     */
    private fun startConnection(forceConnect: Boolean, callback: BillingResultCallback) {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                disconnected = true
                TAG
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                disconnected = false
                TAG
                if (billingResult.responseCode == 0) {
                    PurchaseReporter.reportResumeResult(application, billingResult.responseCode, billingResult.debugMessage)
                } else {
                    PurchaseReporter.reportResumeResult(application, billingResult.responseCode, billingResult.debugMessage)
                }
                billingResult.responseCode
                callback.onResult(billingResult)
            }
        })
    }

    /**
     * Acknowledges an unacknowledged subscription and then delivers it. On success it stores
     * purchase.oeillade() under sp_iap_notify_status, then fetches details and dispatches or
     * caches the purchase. On failure it starts another attempt right away and reports a retry,
     * repeating for as long as acknowledgements fail.
     */
    private fun acknowledgeSubsPurchase(purchase: Purchase, @PurchaseType purchaseType: String) {
        PurchaseReporter.reportAction250(
            application, productType, productId, purchase.purchaseToken, purchase.orderId, purchaseType
        )
        acknowledge(purchase) { result ->
            mainHandler.post {
                if (result.responseCode == 0) {
                    // Stored before the details query, so the key is set even when no details come
                    // back.
                    YoloCache.put("sp_iap_notify_status", purchase.oeillade())
                    queryProductDetails(purchase.products.first(), "subs") { billingResult, detailsList ->
                        if (detailsList.isNotEmpty()) {
                            val details = detailsList.first()
                            if (currentListener != null) {
                                IapDispatcher.dispatchPurchased(currentListener, billingResult, purchase, details, purchaseType)
                            } else {
                                PurchaseCache.cachePurchase(purchase, details, purchaseType, "subs")
                            }
                            PurchaseReporter.reportAction251(
                                application, productType, productId, purchase.purchaseToken, purchase.orderId, purchaseType
                            )
                        } else {
                            currentListener?.onSubsFailure(6, billingResult?.debugMessage, productId)
                        }
                    }
                } else {
                    acknowledgeSubsPurchase(purchase, purchaseType)
                    PurchaseReporter.reportPurchaseRetry(
                        application, productType, productId, purchase.purchaseToken, purchase.orderId,
                        result.responseCode, result.debugMessage, purchaseType
                    )
                }
            }
        }
    }

    /**
     * Consumes a one-time purchase and then delivers it, using the details already fetched by
     * handleInappPurchase. The consume result is posted to the main thread. Success dispatches to
     * the listener or caches the purchase and reports action 241; failure gives a one-time failure
     * callback and action 242.
     */
    private fun consumePurchase(purchase: Purchase, details: ProductDetails, @PurchaseType purchaseType: String) {
        PurchaseReporter.reportAction240(
            application, productType, productId, purchase.purchaseToken, purchase.orderId, purchaseType
        )
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // With no client nothing is consumed and no result follows.
        billingClient?.consumeAsync(params) { billingResult, _ ->
            mainHandler.post {
                if (billingResult.responseCode == 0) {
                    if (currentListener != null) {
                        IapDispatcher.dispatchPurchaseDetails(currentListener, details, purchase, purchaseType)
                    } else {
                        PurchaseCache.cachePurchase(purchase, details, purchaseType, "inapp")
                    }
                    PurchaseReporter.reportAction241(
                        application, productType, productId, purchase.purchaseToken, purchase.orderId, purchaseType
                    )
                } else {
                    currentListener?.onOneTimePurchaseFailure(6, billingResult.debugMessage, purchase.products.first())
                    PurchaseReporter.reportAction242(
                        application, productType, productId, purchase.purchaseToken, purchase.orderId,
                        billingResult.responseCode, billingResult.debugMessage, purchaseType
                    )
                }
            }
        }
    }
}
