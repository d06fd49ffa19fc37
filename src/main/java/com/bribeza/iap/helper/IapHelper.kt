package com.bribeza.iap.helper

import android.content.Context
import com.bribeza.cache.storage.YoloCache

/**
 * Set-up of the purchase module: its store, and which of its parts run.
 */
object IapHelper {
    class Config(private val serviceEnabled: Boolean, private val productRegistryEnabled: Boolean) {
        fun isServiceEnabled() = serviceEnabled
        fun isProductRegistryEnabled() = productRegistryEnabled
    }

    private val config = Config(serviceEnabled = true, productRegistryEnabled = true)

    fun setup(context: Context) {
        YoloCache.getInstance(context)
    }

    fun getConfig(): Config = config
}
