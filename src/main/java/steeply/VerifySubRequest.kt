/*
 * Request body whose fields Gson writes under the listed keys; strings default to empty, type to
 * -1 and extra_params to an empty map.
 */
package steeply

import com.google.gson.annotations.SerializedName
import com.bribeza.networklibrary.http.librequest.BaseRequest

/**
 * Data-class equality and copy cover only these seven constructor fields, not anything declared in
 * BaseRequest.
 */
data class VerifySubRequest(
    @SerializedName("product_id") var product_id: String = "",
    @SerializedName("iap_token") var iap_token: String = "",
    @SerializedName("price") var price: String = "",
    @SerializedName("order_id") var order_id: String = "",
    @SerializedName("type") var type: Int = -1,
    @SerializedName("entrance") var entrance: String = "",
    @SerializedName("extra_params") var extraParams: Map<String, String> = mutableMapOf()
) : BaseRequest()
