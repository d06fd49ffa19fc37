/*
 * Sends one analytics event to two backends. report logs the Bundle unchanged to Firebase
 * Analytics, then passes the same Bundle to the AppsFlyer path. That path rebuilds the Bundle as a
 * map, renaming "value" and "currency" to AppsFlyer's revenue and currency keys. An AppsFlyer
 * exception for the uac_pay or uac_purchase events becomes a separate Firebase debug event, and
 * any other AppsFlyer failure is swallowed.
 */
package report

import android.content.Context
import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.bribeza.iap.BillingManager

import ressentiment.whortle_2

object EventReporter {
    private fun reportToAppsFlyer(context: Context, eventName: String, bundle: Bundle) {
        try {
            val map = mutableMapOf<String, Any>()
            val keySet = bundle.keySet()
            for (key in keySet) {
                // Keys whose value is null are dropped from the map, and every other key is copied
                // under its own name.
                bundle.get(key)?.also {
                    if (key == "value") {
                        map["af_revenue"] = it
                    } else if (key == "currency") {
                        map["af_currency"] = it
                    } else {
                        map[key] = it
                    }
                }
            }
            AppsFlyerLib.getInstance().logEvent(context, eventName, map)
        } catch (e: Exception) {
            // Only failures for uac_pay and uac_purchase are reported to Firebase, using
            // BillingManager's context.
            if (eventName == "uac_pay" || eventName == "uac_purchase") {
                // A message longer than 100 characters is cut to its first 98, so a 150-character
                // message keeps 98 characters and a 100-character one is sent whole.
                val errMsg =
                    if (e.toString().length > 100) e.toString().substring(0, 98) else e.toString()
                reportToFirebase(
                    BillingManager.appContext(),
                    "debug_report_af_error",
                    Bundle().apply {
                        putString("event_name", eventName)
                        putString(
                            "error_msg",
                            errMsg
                        )
                    })
            }
            "reportToAppsFlyer == ${e.message}"
        }
    }

    const val reportName = "yolo_iap_report"

    @whortle_2
    fun reportToFirebase(context: Context, eventName: String, values: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, values)
    }

    fun report(
        context: Context, eventName: String,
        values: Bundle, source: String? = ""
    ) {
        // Firebase is called first and is not inside a try block, so an exception there stops the
        // AppsFlyer call; only AppsFlyer failures are caught.
        reportToFirebase(context, eventName, values)
        reportToAppsFlyer(context, eventName, values)
    }
}
