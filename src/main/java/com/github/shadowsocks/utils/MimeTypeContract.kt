package com.github.shadowsocks.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

/**
 * A content-picker contract that ignores its input type: it launches with the first entry of types
 * and offers every entry of types as an accepted MIME type.
 */
object MimeTypeContract : ActivityResultContracts.GetContent() {
    override fun createIntent(context: Context, input: String): Intent =
        super.createIntent(context, types.first()).apply {
            putExtra(Intent.EXTRA_MIME_TYPES, types)
        }
}
