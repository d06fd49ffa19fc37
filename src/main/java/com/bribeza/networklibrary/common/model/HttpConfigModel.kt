package com.bribeza.networklibrary.common.model

/**
 * One HTTP configuration: its host, the token resource's name and bytes, the token header and the
 * HMAC-MD5 key.
 */
class HttpConfigModel(
    var hostUrl: String = "",
    var assetsResXTokenName: String = "",
    var rawXTokenByteArray: ByteArray? = null,
    var headerXToken: String = "",
    var hmacMd5Key: String = ""
)
