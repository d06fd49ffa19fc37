/*
 * Keeps the in-app purchase product configuration available from memory, from a persisted copy, or
 * from a bundled asset, and re-fetches it from the server when 24 hours have passed or a forced
 * refresh is set. refresh starts at most one request at a time. handleResponse copies localized
 * prices from the stored copy onto the new products, stores the result and publishes it to
 * listeners. It then calls verifyPurchases, which queries billing separately for "inapp" and
 * "subs" items and, once both have reported, stores and publishes the config again.
 */
package com.bribeza.iap

import android.content.Context
import callback.OnFinishListener
import com.bribeza.base.util.readAssetText
import com.bribeza.cache.storage.YoloCache
import com.bribeza.networklibrary.http.librequest.BaseRequest
import com.bribeza.networklibrary.http.librequest.RequestManager
import com.bribeza.networklibrary.http.librequest.task.RequestResult
import host.StaticHost
import purchase.ProductBean
import purchase.PurchaseConfigResponse

object PurchaseConfigManager {

    private const val CONFIG_FILE_NAME = "iap_purchase_config.json"
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an Int and is compared against a Long
     * difference.
     */
    private const val REFRESH_INTERVAL_MS = 24 * 60 * 60 * 1000 // 24h

    /**
     * Null until a stored copy or a successful response is loaded; once set, config() returns it
     * without reading storage again.
     */
    private var cachedConfig: PurchaseConfigResponse? = null
    private val listeners = ArrayList<OnFinishListener<PurchaseConfigResponse>>()
    /**
     * Set before a request starts and cleared first thing in handleResponse, on success or
     * failure, so refresh never overlaps two requests.
     */
    private var requesting = false
    /**
     * While true, shouldRefresh ignores the saved time; it stays true until setForceRefresh(false)
     * is called.
     */
    private var forceRefresh = false
    /**
     * Filled on the first lifetimeProductIds call and then reused.
     */
    private val lifetimeIds = arrayListOf<String>()

    private fun shouldRefresh(): Boolean {
        if (forceRefresh) return true
        val now = System.currentTimeMillis()
        // With no saved time the stored value is 0, so the first call always refreshes. Example:
        // saved at 1,000 and now 86,401,001 gives 86,400,001, which is over the limit; a gap of
        // exactly 86,400,000 does not refresh.
        return (now - lastRequestTime()) > REFRESH_INTERVAL_MS
    }

    private fun saveRequestTime() {
        YoloCache.put(IapPrefs.updateConfigTime, System.currentTimeMillis())
    }

    private fun lastRequestTime(): Long {
        return YoloCache.getLong(IapPrefs.updateConfigTime, 0)
    }

    /**
     * Applies a successful response only; a nonzero code or null result changes nothing but the
     * requesting flag, so a later refresh asks again.
     */
    private fun handleResponse(response: RequestResult<PurchaseConfigResponse>) {
        requesting = false
        if (response.code ==0 && response.data != null) {
            val purchaseConfigResponse  = response.data as PurchaseConfigResponse

            // Carry localized prices over from the previously cached config
            val oldConfig = YoloCache.get(
                "sp_iap_purchase_config_data",
                PurchaseConfigResponse(),
                PurchaseConfigResponse::class.java
            )
            for (item in purchaseConfigResponse.data.primary.items) {
                // findLast takes the last entry if a product id appears twice. An id absent from
                // the old copy gets "", so a newly added product starts with no localized price.
                val localizedPrice = oldConfig.data.primary.items.findLast { it.productId == item.productId }?.localizedPrice ?: ""
                item.localizedPrice = localizedPrice
            }
            for (item in purchaseConfigResponse.data.secondary.items) {
                val localizedPrice = oldConfig.data.secondary.items.findLast { it.productId == item.productId }?.localizedPrice ?: ""
                item.localizedPrice = localizedPrice
            }
            for (item in purchaseConfigResponse.data.tertiary.items) {
                val localizedPrice = oldConfig.data.tertiary.items.findLast { it.productId == item.productId }?.localizedPrice ?: ""
                item.localizedPrice = localizedPrice
            }
            for (item in purchaseConfigResponse.extra.primary.items) {
                val localizedPrice = oldConfig.extra.primary.items.findLast { it.productId == item.productId }?.localizedPrice ?: ""
                item.localizedPrice = localizedPrice
            }
            for (item in purchaseConfigResponse.extra.secondary.items) {
                val localizedPrice = oldConfig.extra.secondary.items.findLast { it.productId == item.productId }?.localizedPrice ?: ""
                item.localizedPrice = localizedPrice
            }
            for (item in purchaseConfigResponse.extra.tertiary.items) {
                val localizedPrice = oldConfig.extra.tertiary.items.findLast { it.productId == item.productId }?.localizedPrice ?: ""
                item.localizedPrice = localizedPrice
            }
            for (item in purchaseConfigResponse.promotions.items) {
                val localizedPrice = oldConfig.promotions.items.findLast { it.productId == item.productId }?.localizedPrice ?: ""
                item.localizedPrice = localizedPrice
            }
            // Memory and storage are updated before listeners run, so a listener that calls
            // config() sees the new response.
            cachedConfig = purchaseConfigResponse
            YoloCache.put(
                "sp_iap_purchase_config_data",
                purchaseConfigResponse,
                true
            )
            notifyListeners(purchaseConfigResponse)
            // verifyPurchases reads config(), which now returns this response from memory.
            verifyPurchases()

            // The time is saved only on success, so a failed request is retried on the next
            // refresh call.
            saveRequestTime()
        }
    }

    private fun defaultConfig(): PurchaseConfigResponse {
        val content =
            readAssetText(BillingManager.appContext(), CONFIG_FILE_NAME)
        // An empty asset throws instead of falling back to an empty config.
        if (content.isEmpty()) {
            throw RuntimeException("DefaultPurchaseConfig is null,please init!!!")
        }
        return try {
            com.blankj.utilcode.util.GsonUtils.fromJson(
                content,
                PurchaseConfigResponse::class.java
            )
        } catch (e: Throwable) {
            // Malformed JSON yields an empty config. The result is not kept in cachedConfig, so
            // each config() call reaches this point reads the asset again.
            PurchaseConfigResponse()
        }
    }

    private fun notifyListeners(config: PurchaseConfigResponse) {
        listeners.forEach { it.onFinish(config) }
    }

    fun removeListener(onFinishListener: OnFinishListener<PurchaseConfigResponse>) {
        listeners.remove(onFinishListener)
    }

    fun addListener(onFinishListener: OnFinishListener<PurchaseConfigResponse>) {
        // Adding the same listener twice has no effect, so it is notified once per publish.
        if (!listeners.contains(onFinishListener)) {
            listeners.add(onFinishListener)
        }
    }

    fun verifyPurchases() {
        val config = config()
        val items = arrayListOf<ProductBean>()
        items.addAll(config.extra.primary.items)
        items.addAll(config.extra.tertiary.items)
        items.addAll(config.extra.secondary.items)
        items.addAll(config.data.primary.items)
        items.addAll(config.data.tertiary.items)
        items.addAll(config.data.secondary.items)
        items.addAll(config.promotions.items)
        // Items with any other type value are not queried.
        val inAppItems = items.filter { it.type == "inapp" }
        val subsItems = items.filter { it.type == "subs" }
        // Each callback sets its own flag and stores and notifies only if the other flag is
        // already set. An empty list counts as checked without a query.
        var inAppCheck = false
        var subsCheck = false
        if (inAppItems.isNotEmpty()) {
            // The code and message passed to onResult are not examined; the config is stored
            // whatever they are.
            BillingManager.queryPurchaseItems(inAppItems, 0, 0, object : BillingManager.ErrorCallback {
                override fun onResult(code: Int, message: String) {
                    cachedConfig = config
                    inAppCheck = true
                    if (subsCheck) {
                        YoloCache.put(
                            "sp_iap_purchase_config_data",
                            config,
                            true
                        )
                        notifyListeners(config)
                    }
                }
            })
        } else {
            inAppCheck = true
        }
        if (subsItems.isNotEmpty()) {
            BillingManager.queryPurchaseItems(subsItems, 0, 0, object : BillingManager.ErrorCallback {
                override fun onResult(code: Int, message: String) {
                    cachedConfig = config
                    subsCheck = true
                    if (inAppCheck) {
                        YoloCache.put(
                            "sp_iap_purchase_config_data",
                            config,
                            true
                        )
                        notifyListeners(config)
                    }
                }
            })
        } else {
            subsCheck = true
        }
    }

    fun config(): PurchaseConfigResponse {
        if (cachedConfig != null) return cachedConfig!!

        val cached = YoloCache.get(
            "sp_iap_purchase_config_data",
            PurchaseConfigResponse(),
            PurchaseConfigResponse::class.java
        )
        // The stored copy is used only when its primary data items are non-empty. When nothing is
        // stored, the fallback PurchaseConfigResponse() reaches this check, and control passes on
        // to the asset.
        if (cached.data.primary.items.isNotEmpty()) {
            cachedConfig = cached
            return cached
        }
        return defaultConfig()
    }

    fun saveRecord(bean: ProductBean) {
        // Only one record is kept; each save replaces the previous one.
        YoloCache.put(IapPrefs.purchasedItemInfo, bean)
    }

    /**
     * Returns null when no record has been saved.
     */
    fun record(): ProductBean? {
        return YoloCache.get(
            IapPrefs.purchasedItemInfo,
            null,
            ProductBean::class.java
        )
    }

    fun lifetimeProductIds(): ArrayList<String> {
        // Only the data sections are scanned, not extra or promotions. If none of their items has
        // period "lifetime", the list stays empty and is rebuilt on every call.
        if (lifetimeIds.isEmpty()) {
            val config = config().data
            config.primary.items.forEach { if (it.period == "lifetime") lifetimeIds.add(it.productId) }
            config.secondary.items.forEach { if (it.period == "lifetime") lifetimeIds.add(it.productId) }
            config.tertiary.items.forEach { if (it.period == "lifetime") lifetimeIds.add(it.productId) }
        }
        return lifetimeIds
    }

    fun refresh(context: Context) {
        // The time check runs before the in-flight check, so setting forceRefresh still cannot
        // start a second request while one is pending.
        if (!shouldRefresh()) return
        if (requesting) return
        requesting = true
        val url = StaticHost.buildUrl("/prod/api/subscription/cfg")
        RequestManager.getInstance()
            .request(url, BaseRequest(), PurchaseConfigResponse::class.java) {
                handleResponse(it)
            }
    }

    fun setForceRefresh(enabled: Boolean) {
        // Takes effect on the next refresh call.
        forceRefresh = enabled
    }
}
