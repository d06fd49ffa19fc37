/*
 * Holds ad scene event names, timeouts in seconds (600 and 900) and a 300000 ms interval.
 */
package originally

object AdSceneEvents {
    const val CONNECT = "ad_scenes_connect"
    const val DISCONNECT = "ad_scenes_disconnect"
    const val COLD_START = "ad_scenes_cold_start"
    const val HOT_START = "ad_scenes_hot_start"

    const val SHORT_TIMEOUT_SECONDS = 10 * 60
    const val LONG_TIMEOUT_SECONDS = 15 * 60
    const val INTERVAL_MILLIS = 5 * 60 * 1000L
}
