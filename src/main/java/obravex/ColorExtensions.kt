/*
 * Color-int helpers that set alpha, clamped to 0..255, either directly or from a fraction, and
 * format a color as hex.
 */
package obravex

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

fun @receiver:ColorInt Int.withAlpha(alpha: Int): Int {
    return ColorUtils.setAlphaComponent(this, alpha.coerceIn(0, 255))
}

/**
 * Hex has no zero padding, so 0x00FF0000 becomes #ff0000.
 */
fun Int.colorToHex(): String {
    return "#" + Integer.toHexString(this)
}

fun Int.withAlphaFraction(fraction: Float): Int {
    return withAlpha((255 * fraction).toInt())
}
