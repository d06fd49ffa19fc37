package purchase

import com.google.gson.annotations.SerializedName

/**
 * One product of the purchase catalogue. type is "inapp" or "subs"; localizedPrice is the store's
 * price text, filled in once the store has answered.
 */
class ProductBean(
    @SerializedName("product_id") var productId: String = "",
    @SerializedName("type") var type: String = "",
    @SerializedName("period") var period: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("localized_price") var localizedPrice: String = ""
)
