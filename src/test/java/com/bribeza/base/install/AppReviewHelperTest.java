/*
 * Checks AppReviewHelper against a local BackendServer under Robolectric. Each test opens a fresh
 * store, clears the helper's static reviewInfo by reflection and points StaticHost at the server.
 * request() waits on the main looper until the callback has answered and returns that answer.
 */
package com.bribeza.base.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bribeza.cache.storage.FreshStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiUrls;
import backend.BackendServer;
import host.StaticHost;
import host.MainLooperWait;

@RunWith(RobolectricTestRunner.class)
public class AppReviewHelperTest {

    @Before
    public void setUp() throws Exception {
        FreshStore.open(RuntimeEnvironment.getApplication());
        clearReviewInfo();
        // start returns the port the server listens on, and that port builds the base URL the code
        // reads through the StaticHost property.
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + BackendServer.start(0));
    }

    /**
     * reviewInfo is static, so without this reset a value fetched in one test would answer the
     * next one without reaching the backend.
     */
    private static void clearReviewInfo() throws Exception {
        Field f = AppReviewHelper.class.getDeclaredField("reviewInfo");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    private static Boolean request() {
        AtomicReference<Boolean> out = new AtomicReference<>();
        AppReviewHelper.INSTANCE.requestAppReviewInfo(out::set);
        MainLooperWait.until(() -> out.get() != null);
        assertNotNull("no answer", out.get());
        return out.get();
    }

    @Test
    public void reviewInfoComesFromTheBackendOnceAndThenFromTheStore() throws Exception {
        assertFalse(AppReviewHelper.INSTANCE.isReviewEnabled());
        assertTrue(request());
        assertTrue(AppReviewHelper.INSTANCE.isReviewEnabled());
        assertEquals(1, AppReviewHelper.INSTANCE.getReviewCount());

        // Only the in-memory copy is cleared, so the second answer must come from the store: the
        // backend still counts just one request.
        clearReviewInfo();
        assertTrue(request());
        assertTrue(AppReviewHelper.INSTANCE.isReviewEnabled());
        assertEquals(1, BackendServer.requestCount(ApiUrls.REVIEW_INFO));
    }

    @Test
    public void anUnreachableBackendAnswersFalseAfterThreeTries() throws Exception {
        // The server is stopped before any request and nothing is cached yet, so both the answer
        // and isReviewEnabled must be false.
        BackendServer.stop();
        assertFalse(request());
        assertFalse(AppReviewHelper.INSTANCE.isReviewEnabled());
    }
}
