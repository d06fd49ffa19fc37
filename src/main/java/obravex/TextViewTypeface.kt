/*
 * Applies bold and italic flags to a TextView and keeps its current typeface family; with neither
 * flag set, it switches to a normal-style typeface.
 */
package obravex

import android.graphics.Typeface
import android.widget.TextView

fun TextView.applyTypefaceStyle(bold: Boolean, italic: Boolean) {
    if (bold && italic) {
        setTypeface(typeface, Typeface.BOLD_ITALIC)
    } else if (bold) {
        setTypeface(typeface, Typeface.BOLD)
    } else if (italic) {
        setTypeface(typeface, Typeface.ITALIC)
    } else {
        setTypeface(Typeface.create(typeface, Typeface.NORMAL))
    }
}
