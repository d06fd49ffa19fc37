package region;

import android.content.Context;
import android.text.TextUtils;

import com.bribeza.base.app.AppHolder;
import com.bribeza.base.util.DeviceInfoUtils;
import com.ql.moe.free.vpn.common.cloud.CloudConfigManager;
import com.ql.moe.free.vpn.common.tool.MccCountryLookup;

import java.util.Locale;

/**
 * Whether the device's country (the SIM's, else the locale's) is one the cloud config lists as
 * special (spec_country_list): there Home shows the region limit at once.
 */
public final class RegionChecker {
    public static final RegionChecker INSTANCE = new RegionChecker();

    private RegionChecker() {
    }

    public boolean isRestricted() {
        Context context = AppHolder.INSTANCE.getContext();
        String country = MccCountryLookup.getCountryCode(DeviceInfoUtils.getMcc(context));
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return CloudConfigManager.getInstance().getSpecCountries().contains(country.toUpperCase(Locale.ROOT));
    }
}
