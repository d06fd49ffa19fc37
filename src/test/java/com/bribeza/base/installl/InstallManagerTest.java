/*
 * Drives InstallManager.startTracking under Robolectric, supplying the Play referrer and the
 * attribution conversion data through the install.referrer and appsflyer.conversion system
 * properties. setUp resets the manager's static state by reflection and registers a listener that
 * keeps what onInstallInfo reports. track() starts tracking and polls until that listener has
 * heard a bean. Each test then checks the stored record, the manager's getters, the listener's
 * allowed flag and the FirebaseAnalytics log.
 */
package com.bribeza.base.installl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.cache.storage.FreshStore;
import com.bribeza.cache.storage.YoloCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InstallManagerTest {

    private Application app;
    private Boolean heardAllowed;
    private InstallInfoBean heardBean;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshStore.open(app);
        // Attribution state is process-wide: start each test from a fresh process's values.
        for (String name : new String[] {"gpInfo", "afInfo", "cachedInfo", "utmSourceCache", "listeners"}) {
            set(InstallManager.class, name, null);
        }
        set(InstallManager.class, "started", false);
        set(InstallManager.class, "referrerStatus", 0);
        set(InstallManager.class, "afState", 0);
        // Unlike the fields above, the map is emptied rather than replaced, so the manager keeps
        // its own map object.
        Field params = InstallManager.class.getDeclaredField("referrerParams");
        params.setAccessible(true);
        ((Map<?, ?>) params.get(null)).clear();
        ShadowLog.clear();
        // The listener is registered after listeners was nulled, so listeners from earlier tests
        // are gone. It keeps the last values it heard.
        InstallManager.addListener(new InstallInfoListener() {
            @Override public void onReferrerReady() { }
            @Override public void onGpReferrerReady() { }
            @Override public void onInstallInfo(boolean isAllowedSource, InstallInfoBean info) {
                heardAllowed = isAllowedSource;
                heardBean = info;
            }
        });
    }

    @After
    public void tearDown() {
        // Clearing both properties keeps one test's input from reaching the next test's tracking.
        System.clearProperty("install.referrer");
        System.clearProperty("appsflyer.conversion");
    }

    private static void set(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private void track() throws InterruptedException {
        InstallManager.startTracking(app, "");
        // The loop runs at most 500 rounds, which adds up to about 2.5 s of real sleep and 50 s of
        // advanced looper time before the assertion gives up.
        for (int i = 0; i < 500 && heardBean == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull("listeners heard no install info", heardBean);
    }

    private static String firebaseLog() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void utmReferrerIsParsedStoredAndReported() throws Exception {
        System.setProperty("install.referrer", "utm_source=ads_net&utm_medium=cpc&utm_campaign=spring");
        track();

        InstallInfoBean stored = YoloCache.get("file_key_install_info", null, InstallInfoBean.class);
        assertEquals("ads_net", stored.getUtmSource());
        assertEquals("cpc", stored.getUtmMedium());
        assertEquals("spring", stored.getUtmCampaign());
        assertEquals("gp", stored.getInfoSource());
        String gpUrl = InstallManager.getGpReferrerUrl();
        // indexOf equal to lastIndexOf means info_source=gp appears at most once, so the source
        // tag is not appended twice to the referrer URL.
        assertEquals(gpUrl.indexOf("info_source=gp"), gpUrl.lastIndexOf("info_source=gp"));
        assertEquals("ads_net", InstallManager.getCachedUtmSource());
        assertTrue(YoloCache.getString("file_key_install_info_for_telsavio", "").contains("ads_net"));
        // This utm source is expected to be reported as not allowed, unlike the organic case
        // below.
        assertFalse(heardAllowed);
        // Takes the text after the first ud_install_info up to the end of its line, so only that
        // event's parameters are searched. If the event was never logged, the split has no second
        // part and the test fails with an index error. On a failed assertion the whole log is
        // shown.
        String reported = firebaseLog().split("ud_install_info", 2)[1].split("\n")[0];
        assertTrue(firebaseLog(), reported.contains("ud_utm_source=ads_net"));
    }

    @Test
    public void organicInstallIsAllowed() throws Exception {
        System.setProperty("install.referrer", "utm_source=google-play&utm_medium=organic");
        track();

        assertEquals("google-play", InstallManager.getCachedInfo().getUtmSource());
        assertTrue(heardAllowed);
        assertTrue(InstallManager.isAllowedSourceOrEmpty());
    }

    @Test
    public void nonOrganicConversionDataWinsOverThePlayReferrer() throws Exception {
        System.setProperty("install.referrer", "utm_source=apps.example&utm_campaign=x");
        // Conversion values split into name and id. campaign=Spring(77) becomes utm_campaign 77
        // with campaign name Spring, and adset=Set A(8) gives utm_medium 8.
        System.setProperty("appsflyer.conversion",
                "af_status=Non-organic&media_source=tiktok&campaign=Spring(77)&adset=Set A(8)");
        track();

        InstallInfoBean stored = YoloCache.get("file_key_install_info", null, InstallInfoBean.class);
        assertEquals("tiktok", stored.getUtmSource());
        assertEquals("77", stored.getUtmCampaign());
        assertEquals("Spring", stored.getUtmCampaignName());
        assertEquals("8", stored.getUtmMedium());
        // info_source records which input was used: gp in the first test, af here.
        assertEquals("af", stored.getInfoSource());
        assertTrue(stored.getAfReferrer().contains("af_status=Non-organic"));
        assertFalse(heardAllowed);
    }
}
