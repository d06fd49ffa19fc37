/*
 * Request body whose serialized "os" field defaults to the string Android.
 */
package steeply

import com.google.gson.annotations.SerializedName
import com.bribeza.networklibrary.http.librequest.BaseRequest

class OsInfoRequest : BaseRequest() {
    @SerializedName("os")
    var os = "Android"
}
