package steeply

import com.google.gson.annotations.SerializedName
import com.bribeza.networklibrary.http.librequest.platitudinize_2

class OsInfoRequest : platitudinize_2() {
    /**
     * Always sends "Android" as "os" unless the property is reassigned.
     */
    @SerializedName("os")
    var os = "Android"
}
