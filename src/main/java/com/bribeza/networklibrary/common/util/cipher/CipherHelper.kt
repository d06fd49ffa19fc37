package com.bribeza.networklibrary.common.util.cipher

import android.content.Context

/**
 * Key material and decoder of the bundled server config. That config is a hidden resource: these
 * answer with nothing, so the server list falls back to the stored or fetched copy.
 */
object CipherHelper {
    fun loadKey(context: Context): ByteArray? = null

    fun encrypt(context: Context, text: String?, key: String): ByteArray = ByteArray(0)

    fun decrypt(context: Context, key: String?, source: ByteArray?): String? = null
}
