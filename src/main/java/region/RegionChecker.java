package region;

import com.bribeza.base.app.AppHolder;
import com.bribeza.base.util.DeviceInfoUtils;
import com.ql.moe.free.vpn.common.cloud.CloudConfigManager;

import java.util.Locale;

/**
 * Whether the device's country (the SIM's, else the system locale's) is one the cloud config lists as
 * special (spec_country_list): there Home shows the region limit at once.
 */
public final class RegionChecker {
    public static final RegionChecker INSTANCE = new RegionChecker();

    private RegionChecker() {
    }

    public boolean isRestricted() {
        String country = DeviceInfoUtils.getCountry(AppHolder.INSTANCE.getContext());
        return CloudConfigManager.getInstance().getSpecCountries().contains(country.toUpperCase(Locale.ROOT));
    }
}
