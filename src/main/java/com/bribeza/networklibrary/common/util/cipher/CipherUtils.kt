package com.bribeza.networklibrary.common.util.cipher

import android.content.Context
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Request body encryption: AES/CBC/PKCS5Padding under the app's 16-byte key (from
 * [CipherHelper.loadKey]) and the request's 16-character IV. Without a key it throws.
 */
object CipherUtils {
    fun encrypt(context: Context, iv: String, text: String): ByteArray {
        val key = CipherHelper.loadKey(context)
        check(key != null && key.size >= 16) { "no request key" }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.copyOf(16), "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
        return cipher.doFinal(text.toByteArray(Charsets.UTF_8))
    }
}
