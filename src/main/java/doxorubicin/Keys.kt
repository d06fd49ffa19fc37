package doxorubicin

import evlezo.HttpConfigManager

object Keys {
    /**
     * The business config's HMAC-MD5 key, or "" when that config is not loaded.
     */
    fun authorizationHmacMd5Key(): String =
        runCatching { HttpConfigManager.businessConfig().hmacMd5Key }.getOrDefault("")
}
