package evlezo

import com.bribeza.base.auth.AuthManager
import host.StaticHost

/**
 * The signed-in user and the backend's address and token for streamed requests.
 */
object Session {
    class Config(val baseUrl: String, val token: String)

    fun getUserId(): String? = AuthManager.getUserInfo()?.uid

    fun getConfig(): Config = Config(
        StaticHost.baseUrl() + "/",
        runCatching { HttpConfigManager.commonConfig().headerXToken }.getOrDefault("")
    )
}
