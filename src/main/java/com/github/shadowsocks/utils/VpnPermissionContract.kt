/*
 * An activity result contract that gets VPN consent when it is needed and then starts the service.
 * In vpn mode, getSynchronousResult asks VpnService.prepare for a consent intent. If one comes
 * back, the intent is stored and null is returned, so the launcher calls createIntent. Otherwise
 * the service starts at once. The Boolean result signals failure.
 */
package com.github.shadowsocks.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract

import com.github.shadowsocks.Core
import com.github.shadowsocks.preference.DataStore
import timber.log.Timber

class VpnPermissionContract : ActivityResultContract<Void, Boolean>() {
    private var pendingIntent: Intent? = null

    override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Boolean>? {
        if (DataStore.serviceMode == "vpn") {
            // 需要用户授权时，保存授权用的 Intent
            VpnService.prepare(context)?.let {
                pendingIntent = it
                return null
            }
        }
        Core.startService()
        // false means no failure; the result is delivered without showing any screen.
        return SynchronousResult(false)
    }

    override fun createIntent(context: Context, input: Void?): Intent {
        // This relies on getSynchronousResult having just stored an intent. Clearing it stops a
        // later launch from reusing stale consent.
        return pendingIntent!!.also { pendingIntent = null }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        var failed = false
        // Any code other than RESULT_OK, including a user cancel, returns true.
        when (resultCode) {
            Activity.RESULT_OK -> Core.startService()
            else -> {
                Timber.w("Failed to start VpnService: $intent")
                failed = true
            }
        }
        return failed
    }
}
