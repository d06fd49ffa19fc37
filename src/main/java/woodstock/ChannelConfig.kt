package woodstock

/**
 * The channel this build is published on.
 */
object ChannelConfig {
    fun getChannel(): String = launch.BuildConfig.CHANNEL
}
