/*
 * Wraps text in a SpannableString and adds underline and/or strikethrough spans over the whole
 * text, according to the style's decoration.
 */
package obravex

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan

import com.fentavio.storyly.config.styling.TextDecoration

import gaminerie.TextStyle

fun applyTextDecorations(text: String, style: TextStyle?): SpannableString {
    val spannable = SpannableString(text)
    // A null style or decoration leaves the text plain; UNDERLINE_AND_STRIKE_THROUGH passes both
    // checks and gets both spans.
    if (style?.decoration == TextDecoration.UNDERLINE || style?.decoration == TextDecoration.UNDERLINE_AND_STRIKE_THROUGH) {
        spannable.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (style?.decoration == TextDecoration.STRIKE_THROUGH || style?.decoration == TextDecoration.UNDERLINE_AND_STRIKE_THROUGH) {
        spannable.setSpan(StrikethroughSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
