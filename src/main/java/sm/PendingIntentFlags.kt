/*
 * Adds FLAG_IMMUTABLE to the caller's flags on API 23 and above, and returns older versions' flags
 * unchanged.
 */
package sm

import android.app.PendingIntent
import android.os.Build

object PendingIntentFlags {
    @JvmStatic
    fun withImmutable(flags: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags or PendingIntent.FLAG_IMMUTABLE
        else
            flags
    }
}
