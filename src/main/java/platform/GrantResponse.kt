/*
 * Gson-mapped response whose auths map stays null when the JSON omits it.
 */
package platform

import com.google.gson.annotations.SerializedName

class GrantResponse {

    @SerializedName("auths")
    val auths: Map<String, Permissions>? = null
}
