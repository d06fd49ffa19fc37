package region

import com.ql.moe.free.vpn.common.cloud.CloudConfigManager
import java.util.Locale

/**
 * The region limit known without asking the backend: the device's country is on the cloud
 * config's list of limited countries (spec_country_list).
 */
object RegionChecker {
    fun isRestricted(): Boolean {
        val country = Locale.getDefault().country.uppercase()
        return country.isNotEmpty() && CloudConfigManager.getInstance().specCountries.any { it.equals(country, true) }
    }
}
