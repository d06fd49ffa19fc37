package defaults

import com.ql.moe.free.vpn.common.bean.CloudConfigResponse
import com.ql.moe.free.vpn.common.bean.UpgradeConfigBean

/**
 * The bundled config used until the backend's is fetched: refresh every 4 hours, 30 minutes per
 * plain award, 60 per video award, no upgrade offer.
 */
class DefaultCloudConfig : CloudConfigResponse(
    cloudUpdateDelayMs = 4 * 60 * 60 * 1000L,
    vpnTimeNormalSec = 30 * 60,
    vpnTimeVideoSec = 60 * 60,
    upgradeConfig = UpgradeConfigBean(),
    specCountryList = emptyList()
)
