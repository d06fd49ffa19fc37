package com.bribeza.base.auth

import api.ApiUrls
import com.bribeza.cache.storage.YoloCache
import com.bribeza.networklibrary.http.librequest.BaseRequest
import com.bribeza.networklibrary.http.librequest.RequestManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The signed-in user: the backend's sign-in ([ApiUrls.SIGN_IN]) gives the user id and token, which
 * are kept in the store and read by the reports and Home's drawer. Callbacks added before a refresh
 * hear once when it ends, whether it succeeded or not.
 */
class AuthManager private constructor() {
    private val callbacks = CopyOnWriteArrayList<AuthCallback>()
    private var refreshing = false

    fun getUserInfo(): UserAuthBean? =
        YoloCache.get<UserAuthBean?>(KEY_USER_AUTH, null, UserAuthBean::class.java)

    fun addCallback(callback: AuthCallback) {
        callbacks.add(callback)
    }

    /** Signs in again; a refresh already under way is not started twice. */
    fun refresh() {
        if (refreshing) return
        refreshing = true
        RequestManager.getInstance().request(ApiUrls.SIGN_IN, BaseRequest(), UserAuthBean::class.java) {
            refreshing = false
            val user = it.data
            if (it.isSuccess && user != null && user.uid.isNotEmpty()) {
                YoloCache.put(KEY_USER_AUTH, user, true)
            }
            for (callback in callbacks) {
                callbacks.remove(callback)
                callback.onResult()
            }
        }
    }

    companion object {
        private const val KEY_USER_AUTH = "sp_key_user_auth_info"

        @JvmField
        val INSTANCE = AuthManager()

        fun getInstance(): AuthManager = INSTANCE

        fun getUserInfo(): UserAuthBean? = INSTANCE.getUserInfo()
    }
}
