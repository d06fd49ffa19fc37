/*
 * Sends user, device and install-attribution values to Firebase Analytics as user properties, logs
 * named events, and computes a day count since install from a time cached in YoloCache. Each
 * method fetches the FirebaseAnalytics instance from the given context itself, so no state is held
 * between calls. The day count relies on two private Calendar helpers that move a time to midnight
 * of the following day.
 */
package ixvolix;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bribeza.base.auth.AuthManager;
import com.bribeza.base.auth.UserAuthBean;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.base.util.DeviceInfoUtils;
import com.bribeza.cache.storage.YoloCache;

import java.util.Calendar;

import com.ql.moe.free.vpn.BuildConfig;

import constants.CacheKeys;
import frena.TimeUtils;

public class AnalyticsHelper {

    public static final String BASE_PARAMS_CNL = "base_params_cnl";

    /**
     * Returns 1 when no install time was cached. Otherwise it measures whole days from the
     * midnight after install to now, adds 1, and adds 1 more unless now is still the install day.
     * Example, taking MILLIS_PER_DAY as 24 hours: install on day D at 10:00; at D 15:00 the
     * difference is -9h, which truncates to 0, giving 1; at D+1 12:00 it is 12h, so 0+1+1 = 2; at
     * D+2 12:00 it is 36h, so 1+1+1 = 3.
     */
    public static int calcDaysSinceInstall() {
        long installTime = YoloCache.getLong(CacheKeys.KEY_INSTALL_TIME, -1L);
        if (installTime == -1) {
            return 1;
        }
        long now = System.currentTimeMillis();
        int result = (int) ((now - startOfDayMillis(installTime)) / TimeUtils.MILLIS_PER_DAY) + 1;
        if (TimeUtils.isSameDay(installTime, now)) {
            return result;
        }
        // when today not the install day, means new day has run
        return result + 1;
    }

    // Start of the day after the given time
    private static long startOfDayMillis(long timeMillis) {
        // Uses the default time zone and a lenient calendar, so nextDay on the last day of a year
        // rolls into the next year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        Calendar startOfDay = nextDay(calendar);
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);
        return startOfDay.getTimeInMillis();
    }

    /**
     * Sets nothing when AuthManager has no user; otherwise the uid is stored both as the uid
     * property and as the Firebase user id.
     */
    public static void setUserProperties(Context context) {
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
        UserAuthBean info = AuthManager.INSTANCE.getUserInfo();
        if (info != null) {
            fa.setUserProperty("uid", info.uid);
            fa.setUserId(info.uid);
        }
    }

    public static void setDeviceProperties(Context context) {
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
        fa.setUserProperty("did", DeviceInfoUtils.getDeviceId(context));
        fa.setUserProperty("mcc", DeviceInfoUtils.getMcc(context));
        fa.setUserProperty("mnc", DeviceInfoUtils.getMnc(context));
        fa.setUserProperty("lang", DeviceInfoUtils.getLanguage(context));
        fa.setUserProperty("cv", BuildConfig.VERSION_NAME);
        // The version code is converted to a string because user properties take string values.
        fa.setUserProperty("cv_code", String.valueOf(BuildConfig.VERSION_CODE));
    }

    /**
     * A null info sets no properties; each value passes through truncate first.
     */
    public static void setInstallProperties(Context context, InstallInfoBean info) {
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
        if (info != null) {
            fa.setUserProperty("pcnl", truncate(info.getPCnl()));
            fa.setUserProperty("cnl", truncate(info.getCnl()));
            fa.setUserProperty("utm_source", truncate(info.getUtmSource()));
            fa.setUserProperty("utm_campaign", truncate(info.getUtmCampaign()));
            fa.setUserProperty("utm_content", truncate(info.getUtmContent()));
            fa.setUserProperty("utm_medium", truncate(info.getUtmMedium()));
            fa.setUserProperty("utm_creative_id", truncate(info.getUtmCreativeId()));
            fa.setUserProperty("utm_country", truncate(info.getUtmCountry()));
        }
    }

    // Values longer than 35 characters are cut to 34
    private static String truncate(String value) {
        // Null and empty values are returned unchanged. A 35-character value is kept whole, while
        // a 36-character one becomes 34 characters.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return value.length() > 35 ? value.substring(0, 34) : value;
    }

    /**
     * VpnEvents sends its bundles through here under the event name it supplies.
     */
    public static void logEvent(Context context, String name, Bundle params) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(name, params);
    }

    /**
     * Mutates and returns the same Calendar instance, so the caller's calendar is moved forward
     * one day.
     */
    private static Calendar nextDay(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.set(Calendar.DAY_OF_YEAR, day + 1);
        return calendar;
    }
}
