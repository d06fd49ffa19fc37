package com.bribeza.base.auth

import java.util.Locale

/**
 * Sorts install sources (utm_source values). Organic store installs and the app's own network are
 * allowed; the paid networks the attribution parsers name are known but not allowed.
 */
object SourceChecker {
    private val ORGANIC = setOf("google-play", "organic")
    private val PAID = setOf("facebook", "google ads aci", "tiktok", "af value null")

    private fun norm(source: String?) = (source ?: "").trim().lowercase(Locale.ROOT)

    fun isAllowed(source: String?): Boolean {
        val s = norm(source)
        return s in ORGANIC || s.contains("telsavio")
    }

    /** An empty source is not in range. */
    fun isInAllowedRange(source: String?): Boolean = norm(source).isNotEmpty() && isAllowed(source)

    fun isKnown(source: String?): Boolean = isAllowed(source) || norm(source) in PAID
}
