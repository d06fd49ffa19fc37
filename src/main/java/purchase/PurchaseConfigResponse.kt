/*
 * Maps the purchase catalogue JSON through Gson: two three-tier Sections and one promotions Group,
 * where each Group wraps a list of ProductBean.
 */
package purchase

import com.google.gson.annotations.SerializedName

/**
 * The purchase catalogue: products in groups, every list empty unless given.
 */
class PurchaseConfigResponse(
    @SerializedName("data") var data: Sections = Sections(),
    @SerializedName("extra") var extra: Sections = Sections(),
    @SerializedName("promotions") var promotions: Group = Group()
) {
    /**
     * Each tier default builds its own new Group, so no two instances share a list.
     */
    class Sections(
        @SerializedName("primary") var primary: Group = Group(),
        @SerializedName("secondary") var secondary: Group = Group(),
        @SerializedName("tertiary") var tertiary: Group = Group()
    )

    class Group(@SerializedName("items") var items: List<ProductBean> = ArrayList())
}
