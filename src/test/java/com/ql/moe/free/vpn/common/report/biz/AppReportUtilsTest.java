/*
 * Checks that the report helpers send analytics events by reading what they log under the
 * FirebaseAnalytics and AppsFlyer tags in Robolectric's captured log. Each test starts from a
 * fresh store and a known cached install record, so events that carry install parameters have
 * fixed values to match. The logs helper filters captured messages by tag and prefix, and set
 * writes private static fields by reflection.
 */
package com.ql.moe.free.vpn.common.report.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bribeza.base.installl.InstallManager;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.cache.storage.FreshStore;
import com.bribeza.cache.storage.StorageKeys;
import com.bribeza.cache.storage.YoloCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ixvolix.VpnEvents;

@RunWith(RobolectricTestRunner.class)
public class AppReportUtilsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshStore.open(app);
        set(InstallManager.class, "cachedInfo", null);
        set(InstallManager.class, "utmSourceCache", null);
        // The static caches were emptied just above, so this bean becomes the install record the
        // reports read: utm source facebook and channel fb_ads, which the assertions below look
        // for.
        InstallInfoBean info = new InstallInfoBean();
        info.setUtmSource("facebook");
        info.setCnl("fb_ads");
        InstallManager.cacheInstallInfo(info);
        // Drops anything logged during setup, so each test's counts start at zero.
        ShadowLog.clear();
    }

    @Test
    public void dailyOpenReachesAnalyticsWithTheChannel() {
        AppReportUtils.reportOpen(app, 3);

        // The trailing space in the prefix matches the event name exactly and not longer event
        // names that begin with it.
        List<String> events = logs("FirebaseAnalytics", "ud_open ");
        assertEquals(1, events.size());
        assertTrue(events.get(0).contains("ud_open_day_index=3"));
        assertTrue(events.get(0).contains("ud_open_user_cnl=fb_ads"));
    }

    @Test
    public void retentionIsReportedOnceAfterADay() {
        AppReportUtils.reportRetention(app);
        // With no first-open time stored, nothing is reported. At 23 hours the time is still under
        // a day, so nothing is reported.
        assertEquals(0, logs("FirebaseAnalytics", "ud_24h_retention").size());

        YoloCache.put(StorageKeys.SP_KEY_HOME_FIRST_OPEN_TS, System.currentTimeMillis() - 23 * 3600_000L);
        AppReportUtils.reportRetention(app);
        assertEquals(0, logs("FirebaseAnalytics", "ud_24h_retention").size());

        // At 25 hours the day has passed, and calling twice yet expecting a single event shows the
        // event is sent only once.
        YoloCache.put(StorageKeys.SP_KEY_HOME_FIRST_OPEN_TS, System.currentTimeMillis() - 25 * 3600_000L);
        AppReportUtils.reportRetention(app);
        AppReportUtils.reportRetention(app);
        assertEquals(1, logs("FirebaseAnalytics", "ud_24h_retention").size());
    }

    @Test
    public void connectReachesAnalyticsAndAttributionWithInstallParams() {
        // One connect call must reach both sinks: Firebase with the VIP label for the true flag,
        // and AppsFlyer as JSON carrying the utm source from setup and the server id as
        // e_category.
        VpnEvents.reportConnect(app, "us_smart", true, "10.0.0.1", "home_connect");

        List<String> firebase = logs("FirebaseAnalytics", "e_vpn_core_action ");
        assertEquals(1, firebase.size());
        assertTrue(firebase.get(0).contains("e_label=VIP"));
        List<String> appsFlyer = logs("AppsFlyer", "user_action_event ");
        assertEquals(1, appsFlyer.size());
        assertTrue(appsFlyer.get(0).contains("\"user_utm_source\":\"facebook\""));
        assertTrue(appsFlyer.get(0).contains("\"e_category\":\"us_smart\""));
    }

    /**
     * Returns, in logged order, the messages under the tag that start with the prefix, or an empty
     * list if none match.
     */
    private static List<String> logs(String tag, String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg);
            }
        }
        return found;
    }

    /**
     * Only for static fields, because the receiver is null; throws NoSuchFieldException if the
     * name is not declared on that class.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
