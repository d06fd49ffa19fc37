/*
 * Sets the TextView's line break strategy to simple on API 23 and above; older versions keep their
 * default.
 */
package obravex

import android.annotation.SuppressLint
import android.os.Build
import android.text.Layout
import android.widget.TextView

@SuppressLint("WrongConstant")
fun TextView.applyBreakStrategy() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
    }
}
