package com.bribeza.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ql.moe.free.vpn.common.tool.MccCountryLookup;

import java.util.Locale;

/**
 * Device identity, mobile network codes and language.
 */
public class DeviceInfoUtils {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Mobile country code of the SIM's operator; empty without a SIM.
     */
    public static String getMcc(Context context) {
        String op = operator(context);
        return op.length() >= 3 ? op.substring(0, 3) : "";
    }

    /**
     * Mobile network code of the SIM's operator; empty without a SIM.
     */
    public static String getMnc(Context context) {
        String op = operator(context);
        return op.length() > 3 ? op.substring(3) : "";
    }

    /**
     * The device's country: the SIM's, else the system configuration's locale's, which the app's
     * own language choice (LocaleHelper.wrapContext) does not change.
     */
    public static String getCountry(Context context) {
        String country = MccCountryLookup.getCountryCode(getMcc(context));
        return country == null || country.isEmpty() ? Resources.getSystem().getConfiguration().locale.getCountry() : country;
    }

    /**
     * The language of the device's locale, e.g. "en".
     */
    public static String getLanguage(Context context) {
        return locale(context).getLanguage();
    }

    /**
     * Region and language of the device's locale as "REGION_lang", e.g. "TW_zh".
     */
    public static String getRegionLanguage(Context context) {
        Locale locale = locale(context);
        return locale.getCountry() + "_" + locale.getLanguage();
    }

    private static Locale locale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    private static String operator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        return op == null ? "" : op;
    }
}
