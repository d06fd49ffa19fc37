/*
 * Fetches review-entry info from the server, keeps it in memory as reviewInfo and persists it
 * through ReviewRequestStore, so later calls can load it without a request. prepare() and
 * requestAppReviewInfo() first check the stored flag and only send a request when it is unset.
 * prepare() starts a request with no callback, and requestAppReviewInfo() starts one that reports
 * back to its caller. Both paths build the same BaseRequest from install attribution and the
 * logged-in user, and try again on a nonzero code for at most three attempts. isRequesting and the
 * pending list let callers who arrive during a callback request get the same outcome as the first
 * caller.
 */
package com.bribeza.base.install

import android.text.TextUtils
import api.ApiUrls
import com.bribeza.base.auth.AuthManager
import com.bribeza.base.installl.InstallManager
import com.bribeza.cache.storage.YoloCache
import com.bribeza.cache.storage.StorageKeys
import com.bribeza.networklibrary.http.librequest.BaseRequest
import com.bribeza.networklibrary.http.librequest.RequestManager
import com.bribeza.networklibrary.http.librequest.task.RequestResult
import review.ReviewInfo

/**
 * App 内评分信息的拉取与缓存。
 *
 * 设计要点:
 * 1. 拉到的 [reviewInfo] 保存在内存中,并写入本地存储;存储中已有时直接加载,不再请求。
 * 2. 请求失败时重试,最多请求 3 次;全部失败时带回调的请求回调 false。
 * 3. 带回调的请求进行中时,新的回调放入等待队列,请求结束后一并通知。
 */
internal object AppReviewHelper {


    /** 是否有带回调的请求正在进行,防止重复触发网络。 */
    private var isRequesting: Boolean = false
    /**
     * Holds callers queued while a callback request is in flight. The completion lambda in
     * requestAppReviewInfo drains it first-in, first-out, and each queued caller gets the same
     * success value.
     */
    private val _pendingReviewCallbacks: MutableList<ReviewCallback> = mutableListOf()

    /** 业务方传入的回调接口 */
    interface ReviewCallback {
        fun onResult(boolean: Boolean)
    }

    /** 缓存的服务端 review 信息;未拉到时为空。 */
    internal var reviewInfo: ReviewInfo? = null

    /** 服务端下发的评分次数;未拉到时为 0。 */
    val reviewCount: Int get() = reviewInfo?.count ?: 0


    /**
     * 异步从服务端拉取评分入口数据。最多请求 3 次。
     * @param retryCount 当前第几次请求(从 1 起)。
     */
    private fun requestReviewInfo(retryCount: Int) {
        // retryCount starts at 1, so attempts 1, 2 and 3 run and the fourth call returns silently.
        // After three nonzero codes, reviewInfo stays null.
        if (retryCount > 3) return

        val request = BaseRequest()
        val cp = InstallManager.getCachedInfo()
        // The full cached attribution is sent only when its utmSource is non-empty, with null
        // fields sent as empty strings. Otherwise only the separately cached utm source is set.
        if (cp != null) {
            if (!TextUtils.isEmpty(cp.utmSource)) {
                request.setCnl(cp.cnl ?: "")
                request.setPCnl(cp.pCnl ?: "")
                request.setUtmSource(cp.utmSource ?: "")
                request.setUtmCampaign(cp.utmCampaign ?: "")
                request.setUtmMedium(cp.utmMedium ?: "")
                request.setUtmMediumName(cp.utmMediumName ?: "")
                request.setUtmContent(cp.utmContent ?: "")
                request.setUtmCountry(cp.utmCountry ?: "")
                request.setUtmCreativeId(cp.utmCreativeId ?: "")
            } else {
                request.setUtmSource(InstallManager.getCachedUtmSource())
            }
        } else {
            request.setUtmSource(InstallManager.getCachedUtmSource())
        }
        // User id and token are attached only when a user is logged in.
        val userInfo = AuthManager.getUserInfo()
        if (userInfo != null) {
            request.setUserId(userInfo.uid)
            request.setToken(userInfo.token)
        }

        RequestManager.getInstance().request(
            ApiUrls.REVIEW_INFO,
            request,
            ReviewInfo::class.java,
        ) {
            try {
                // Code 0 means success. Any other code starts the next attempt from inside this
                // response callback.
                if (it.code == 0) {
                    // 成功:拿到 review info 之后落内存 + 写计数位
                    reviewInfo = it.data as ReviewInfo?
                    // 标记存储中已有评分信息
                    ReviewRequestStore.setCounter(true)
                    // 写入存储以便下一次调用同步加载
                    ReviewRequestStore.saveReviewInfo(it.data as ReviewInfo)
                } else {
                    // 失败:递归重试
                    requestReviewInfo(retryCount + 1)
                }
            } catch (throwable: Throwable) {
            }
        }
    }

    private fun handleRequestResultWithCallback(
        callback: (Boolean) -> Unit,
        retryCount: Int,
        it: RequestResult<ReviewInfo>,
    ) {
        // This is cleared before the result is examined. A retry sets it to true again in
        // requestReviewInfoWithCallback before the next request is sent.
        isRequesting = false
        try {
            // On success, the caller is notified before the stored flag and stored copy are
            // written.
            if (it.code == 0) {
                reviewInfo = it.data as ReviewInfo?
                // 通知回调
                callback(true)

                // 设置缓存
                ReviewRequestStore.setCounter(true)
                ReviewRequestStore.saveReviewInfo(it.data as ReviewInfo)
            } else {
                // 失败:递归重试
                requestReviewInfoWithCallback(retryCount + 1, callback)
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * 与 [requestReviewInfo] 不同,这个方法在拉取完成后会回调业务方的 [callback]。
     *
     * @param retryCount 当前第几次请求(从 1 起)。
     * @param callback 拉取成功或全部失败后的回调。
     */
    private fun requestReviewInfoWithCallback(retryCount: Int, callback: (Boolean) -> Unit) {
        // Reports false after three failed attempts. Because the same callback passes through
        // every retry, queued callers are notified once.
        if (retryCount > 3) {
            callback(false)
            return
        }

        val request = BaseRequest()
        val cp = InstallManager.getCachedInfo()
        if (cp != null) {
            if (!TextUtils.isEmpty(cp.utmSource)) {
                request.setCnl(cp.cnl ?: "")
                request.setPCnl(cp.pCnl ?: "")
                request.setUtmSource(cp.utmSource ?: "")
                request.setUtmCampaign(cp.utmCampaign ?: "")
                request.setUtmMedium(cp.utmMedium ?: "")
                request.setUtmMediumName(cp.utmMediumName ?: "")
                request.setUtmContent(cp.utmContent ?: "")
                request.setUtmCountry(cp.utmCountry ?: "")
                request.setUtmCreativeId(cp.utmCreativeId ?: "")
            } else {
                request.setUtmSource(InstallManager.getCachedUtmSource())
            }
        } else {
            request.setUtmSource(InstallManager.getCachedUtmSource())
        }
        val userInfo = AuthManager.getUserInfo()
        if (userInfo != null) {
            request.setUserId(userInfo.uid)
            request.setToken(userInfo.token)
        }

        // Only this path sets the flag. prepare's own request does not set it, so prepare's check
        // looks only for a callback request in flight.
        isRequesting = true

        RequestManager.getInstance().request(
            ApiUrls.REVIEW_INFO,
            request,
            ReviewInfo::class.java,
        ) {
            handleRequestResultWithCallback(callback, retryCount, it)
        }
    }

    fun prepare() {
        // A set flag means an earlier fetch succeeded, so the stored copy is loaded and the
        // network is skipped.
        if (ReviewRequestStore.loadCounterSet() == true) {
            reviewInfo = ReviewRequestStore.loadReviewInfo()
            return
        }
        // When this stored boolean is true, prepare makes no request.
        val count = YoloCache.getBoolean(StorageKeys.KEY_SKIP_REVIEW_REQUEST, false)
        if (count) return

        if (isRequesting) return
        requestReviewInfo(1)
    }

    // 快速检查是否启用了评分
    fun isReviewEnabled(): Boolean {
        // Returns false until reviewInfo has been loaded or fetched.
        return reviewInfo?.isEnabled ?: false
    }

    /** 拉取评分信息,完成后回调 [callback] */
    fun requestAppReviewInfo(callback: ReviewCallback) {
        // Answers synchronously with true when a stored copy exists.
        if (ReviewRequestStore.loadCounterSet() == true) {
            reviewInfo = ReviewRequestStore.loadReviewInfo()
            callback.onResult(true)
            return
        }
        if (isRequesting) {
            // 如果正在请求中,把 callback 放到待处理队列
            _pendingReviewCallbacks.add(callback)
            return
        }
        // The current caller is notified first, then every queued caller, in order.
        requestReviewInfoWithCallback(1) { success ->
            // 先通知当前回调
            callback.onResult(success)

            // 通知所有待处理的回调
            while (_pendingReviewCallbacks.isNotEmpty()) {
                val pendingCallback = _pendingReviewCallbacks.removeFirst()
                pendingCallback.onResult(success)
            }
        }
    }


}
