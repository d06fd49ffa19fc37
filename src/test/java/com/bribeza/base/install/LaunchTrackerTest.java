/*
 * Tests LaunchTracker's launch counting under Robolectric. setUp gives each test a fresh store,
 * resets the tracker's once-per-process flags by reflection and zeroes its public launchCount, so
 * every test behaves as a new process. The persistent total is read back from the store under
 * StorageKeys.LAUNCH_COUNT. Activation is checked through messages logged under the AppsFlyer tag.
 */
package com.bribeza.base.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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

@RunWith(RobolectricTestRunner.class)
public class LaunchTrackerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshStore.open(app);
        // The counters are once per process: start each test as a fresh process.
        set(LaunchTracker.class, "counted", false);
        set(LaunchTracker.class, "recorded", false);
        LaunchTracker.launchCount = 0;
        // Clearing the log means appsFlyerLogged sees only the messages from this test.
        ShadowLog.clear();
    }

    @Test
    public void firstLaunchCountsOnceAndReportsActivation() {
        LaunchTracker.incrementLaunchCount();
        // A hot launch in the same process does not count again.
        LaunchTracker.incrementLaunchCount();
        LaunchTracker.handleFirstLaunch(app);

        assertEquals(1, LaunchTracker.launchCount);
        assertTrue(LaunchTracker.isFirstLaunch());
        assertEquals(1, YoloCache.getInt(StorageKeys.LAUNCH_COUNT, 0));
        assertTrue(appsFlyerLogged("activation"));
    }

    @Test
    public void laterLaunchIsNotFirst() {
        // Seeds 4 as if from earlier launches. One increment reads back 5, and the test expects
        // neither a first launch nor an activation message.
        YoloCache.put(StorageKeys.LAUNCH_COUNT, 4);

        LaunchTracker.incrementLaunchCount();
        LaunchTracker.handleFirstLaunch(app);

        assertEquals(5, YoloCache.getInt(StorageKeys.LAUNCH_COUNT, 0));
        assertFalse(LaunchTracker.isFirstLaunch());
        assertFalse(appsFlyerLogged("activation"));
    }

    private static boolean appsFlyerLogged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppsFlyer")) {
            // Requires the event name followed by a space at the start of the message, so a longer
            // event name that merely begins with "activation" does not match.
            if (item.msg.startsWith(event + " ")) {
                return true;
            }
        }
        return false;
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
