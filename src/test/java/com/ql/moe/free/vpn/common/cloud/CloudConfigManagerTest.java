package com.ql.moe.free.vpn.common.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bribeza.base.install.LaunchTracker;
import com.bribeza.cache.storage.FreshStore;
import com.ql.moe.free.vpn.common.bean.CloudConfigResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiUrls;
import backend.BackendServer;
import host.StaticHost;

@RunWith(RobolectricTestRunner.class)
public class CloudConfigManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The store and the launch count are process-wide: start as a fresh install whose splash
        // has not counted a launch (an earlier test's first launch would make each restart one).
        FreshStore.open(app);
        LaunchTracker.launchCount = 0;
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + BackendServer.start(0));
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    /** A new manager, as after a restart of the app. */
    private static CloudConfigManager restart() throws Exception {
        Constructor<CloudConfigManager> c = CloudConfigManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    private static void runMainFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void refreshesOnceAndKeepsTheFetchedConfigAcrossARestart() throws Exception {
        CloudConfigManager manager = restart();
        // First run: the bundled default, not an empty config.
        assertEquals(60 * 60, manager.getConfig().getVpnTimeNormalSec());
        assertNotNull(manager.getConfig().getUpgradeConfig());

        AtomicReference<CloudConfigResponse> delivered = new AtomicReference<>();
        manager.addListener(values -> delivered.set(values[0]));
        manager.refreshConfig(app);
        long end = System.currentTimeMillis() + 10_000;
        while (delivered.get().getCloudUpdateDelayMs() != 7_200_000 && System.currentTimeMillis() < end) {
            runMainFor(20);
        }
        assertEquals(3600, manager.getConfig().getVpnTimeNormalSec());
        assertEquals(7200, manager.getConfig().getVpnTimeVideoSec());
        assertTrue(manager.getSpecCountries().contains("IR"));

        // The fetched delay (2 h) has not passed: no second request.
        manager.refreshConfig(app);
        runMainFor(300);
        assertEquals(1, BackendServer.requestCount(ApiUrls.CLOUD_CONFIG));

        // After a restart the stored copy is used.
        assertEquals(7_200_000, restart().getConfig().getCloudUpdateDelayMs());
    }
}
