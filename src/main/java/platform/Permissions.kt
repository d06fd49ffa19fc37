/*
 * Gson-mapped permission flags, each read from a one-letter JSON key; a flag stays false when its
 * key is absent.
 */
package platform

import com.google.gson.annotations.SerializedName

open class Permissions {
    @SerializedName("w")
    var write = false

    @SerializedName("m")
    var manage = false

    @SerializedName("j")
    var join = false

    @SerializedName("u")
    var update = false

    @SerializedName("g")
    var fetch = false

    @SerializedName("d")
    var delete = false

    @SerializedName("r")
    var read = false
}
