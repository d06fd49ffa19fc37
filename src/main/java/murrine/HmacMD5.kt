package murrine

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * HMAC-MD5 of a text as lower-case hex; null for an empty key.
 */
object HmacMD5 {
    @JvmStatic
    fun encode(text: String, key: String): String? {
        if (key.isEmpty()) return null
        val mac = Mac.getInstance("HmacMD5")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacMD5"))
        return mac.doFinal(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
