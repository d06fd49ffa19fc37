/*
 * Builds an ACTION_SEND intent aimed at one app package, with a MIME type that defaults to plain
 * text.
 */
package evretia

import android.content.Intent

fun createShareIntent(applicationPackage: String, mimeType: String = "text/plain"): Intent {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.type = mimeType
    intent.`package` = applicationPackage

    return intent
}
