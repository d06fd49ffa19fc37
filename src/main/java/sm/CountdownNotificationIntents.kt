/*
 * Builds a broadcast PendingIntent aimed at StorylyNotificationReceiver with the countdown action,
 * limited to this app's package and made immutable through PendingIntentFlags.
 */
package sm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.fentavio.storyly.util.notification.StorylyNotificationReceiver

class CountdownNotificationIntents(@JvmField val context: Context) {

    /**
     * requestCode must be a decimal integer string, since toInt throws NumberFormatException
     * otherwise.
     */
    fun countdownIntent(requestCode: String, flags: Int): PendingIntent? {
        val intent = Intent(context, StorylyNotificationReceiver::class.java).apply {
            this.`package` = context.packageName
            action = "com.fentavio.storyly.ACTION_COUNTDOWN_NOTIFICATION"
        }
        return PendingIntent.getBroadcast(
            context,
            requestCode.toInt(),
            intent,
            PendingIntentFlags.withImmutable(flags)
        )
    }
}
