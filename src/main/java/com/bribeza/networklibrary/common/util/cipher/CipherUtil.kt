package com.bribeza.networklibrary.common.util.cipher

import android.content.Context
import com.bribeza.networklibrary.common.model.HttpConfig

/**
 * Reader of the bundled, encrypted HTTP config and its token resources. Those are hidden resources:
 * they answer with nothing, so the caller's own checks and fallbacks run.
 */
object CipherUtil {
    fun readConfig(context: Context, configFileName: String?): HttpConfig = HttpConfig()

    fun readResBytes(context: Context, name: String): ByteArray? = null

    fun decrypt(context: Context, key: String?, source: ByteArray?): String? = null
}
