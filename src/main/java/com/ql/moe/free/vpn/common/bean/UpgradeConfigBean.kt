package com.ql.moe.free.vpn.common.bean

import com.google.gson.annotations.SerializedName

/**
 * An upgrade offer: shown when versionCode is at least the app's; jumpType 0 opens url in a
 * browser, else in the store.
 */
data class UpgradeConfigBean(
    @SerializedName("version_code") var versionCode: Int = 0,
    @SerializedName("title") var title: String = "",
    @SerializedName("update_desc") var updateDesc: String = "",
    @SerializedName("force_update") var forceUpdate: Boolean = false,
    @SerializedName("jump_type") var jumpType: Int = 1,
    @SerializedName("url") var url: String = ""
)
