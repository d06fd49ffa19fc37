/*
 * Stores two YoloCache entries: a boolean flag set after a successful fetch, and the ReviewInfo
 * object itself. AppReviewHelper reads the flag before deciding whether to request.
 */
package com.bribeza.base.install

import com.bribeza.cache.storage.YoloCache
import review.ReviewInfo

object ReviewRequestStore {
    const val KEY_REVIEW_COUNTER = "sp_key_common_request_cv_counter"
    const val KEY_REVIEW_INFO = "sp_key_common_request_cv_counter_info"
    fun loadCounterSet(): Boolean {
        return YoloCache.getBoolean(KEY_REVIEW_COUNTER, false)
    }

    fun setCounter(value: Boolean) {
        YoloCache.put(KEY_REVIEW_COUNTER, value)
    }

    fun saveReviewInfo(value: ReviewInfo) {
        YoloCache.put(KEY_REVIEW_INFO, value)
    }

    fun loadReviewInfo(): ReviewInfo {
        // Returns a fresh default ReviewInfo when nothing has been stored.
        return YoloCache.get(KEY_REVIEW_INFO, ReviewInfo(), ReviewInfo::class.java) as ReviewInfo
    }
}
