package obravex

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan

import com.fentavio.storyly.config.styling.c

import gaminerie.lungfish_2

/**
 * With a null style no span is added and the text is returned plain.
 */
fun applyTextDecorations(s: String, style: lungfish_2?): SpannableString {
    val stringBuilder = SpannableString(s)
    // The combined style value matches both checks, so it gets an underline and a strike-through.
    if (style?.myl == c.UNDERLINE || style?.myl == c.UNDERLINE_AND_STRIKE_THROUGH) {
        // Each span covers the whole string, from 0 to its length.
        stringBuilder.setSpan(UnderlineSpan(), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (style?.myl == c.STRIKE_THROUGH || style?.myl == c.UNDERLINE_AND_STRIKE_THROUGH) {
        stringBuilder.setSpan(StrikethroughSpan(), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return stringBuilder
}
