package com.ql.moe.free.vpn.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The app's remote config: how often to refresh it, the seconds each connect-time award gives,
 * the upgrade offer and the countries treated specially.
 */
open class CloudConfigResponse(
    @SerializedName("cloud_update_delay_ms") var cloudUpdateDelayMs: Long = 0,
    @SerializedName("vpn_time_normal_sec") var vpnTimeNormalSec: Int = 0,
    @SerializedName("vpn_time_video_sec") var vpnTimeVideoSec: Int = 0,
    @SerializedName("upgrade_config") var upgradeConfig: UpgradeConfigBean? = null,
    @SerializedName("spec_country_list") var specCountryList: List<String>? = null
)
