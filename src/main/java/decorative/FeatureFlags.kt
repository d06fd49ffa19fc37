package decorative

/**
 * Switches of the app's own features.
 */
object FeatureFlags {
    /** Time amounts are shown in hours unless this is on. */
    fun useMinuteUnits(): Boolean = false
}
