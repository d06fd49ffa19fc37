// Stand-in for the story SDK's notification receiver: this host shows no story notifications, so a broadcast is taken and dropped.
package com.fentavio.storyly.util.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class StorylyNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
