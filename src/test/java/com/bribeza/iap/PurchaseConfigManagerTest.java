package com.bribeza.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bribeza.base.app.AppHolder;
import com.bribeza.cache.storage.YoloCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import api.ApiUrls;
import backend.BackendServer;
import host.StaticHost;
import purchase.PurchaseConfigResponse;
import host.MainLooperWait;

// The test makes the start-up refresh itself (BillingManager.initialize, as the app's start does),
// so no app start races it with a request of its own.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PurchaseConfigManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppHolder.INSTANCE.init(app);
        BillingManagerTest.resetStore(app);
        // The manager is process-wide: an earlier test's start may have left a request whose reply
        // was posted to a looper reset since, and a fetched catalogue in memory.
        set("requesting", false);
        set("cachedConfig", null);
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        MainLooperWait.until(done);
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String firstId(PurchaseConfigResponse config) {
        return config.getData().getPrimary().getItems().get(0).getProductId();
    }

    @Test
    public void refreshesDailyFromTheBackendAndFallsBackToTheShippedCatalogue() throws Exception {
        // no backend: the start-up refresh fails, and the shipped catalogue answers
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + closed);
        BillingManager.INSTANCE.initialize(app, false);
        await(() -> !isRequesting());
        assertEquals("vip_month", firstId(PurchaseConfigManager.INSTANCE.config()));
        assertEquals("[vip_lifetime]", PurchaseConfigManager.INSTANCE.lifetimeProductIds().toString());

        // the backend is back: the failed request did not block the next refresh
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + BackendServer.start(0));
        PurchaseConfigManager.INSTANCE.refresh(app);
        await(() -> BackendServer.requestCount(ApiUrls.PURCHASE_CONFIG) == 1 && !isRequesting());
        assertEquals("vip_week", firstId(PurchaseConfigManager.INSTANCE.config()));
        PurchaseConfigResponse stored = YoloCache.get("sp_iap_purchase_config_data", null, PurchaseConfigResponse.class);
        assertEquals("vip_week", firstId(stored));

        // within a day no new request is made
        PurchaseConfigManager.INSTANCE.refresh(app);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, BackendServer.requestCount(ApiUrls.PURCHASE_CONFIG));
    }

    private static void set(String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = PurchaseConfigManager.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(PurchaseConfigManager.INSTANCE, value);
    }

    private static boolean isRequesting() {
        try {
            java.lang.reflect.Field f = PurchaseConfigManager.class.getDeclaredField("requesting");
            f.setAccessible(true);
            return f.getBoolean(PurchaseConfigManager.INSTANCE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
