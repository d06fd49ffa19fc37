package defaults

import com.ql.moe.free.vpn.common.bean.CloudConfigResponse
import com.ql.moe.free.vpn.common.bean.UpgradeConfigBean

/**
 * The bundled config used until the backend's is fetched: refresh every 4 hours, one hour per
 * plain award, two per video award (the app shows awards in whole hours), no upgrade offer.
 */
class DefaultCloudConfig : CloudConfigResponse(
    cloudUpdateDelayMs = 4 * 60 * 60 * 1000L,
    vpnTimeNormalSec = 60 * 60,
    vpnTimeVideoSec = 2 * 60 * 60,
    upgradeConfig = UpgradeConfigBean(),
    specCountryList = emptyList()
)
