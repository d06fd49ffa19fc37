/*
 * Tests the ConnectTimeManager singleton directly. A 3-second countdown reports COUNTING and then
 * COUNTDOWN_END to a listener, stores its end time in the engine's multi-process MMKV store and
 * sets HomeHelper.connectTimeFinished. ensureMinimumHour(true) raises a short balance to an hour
 * but leaves more than an hour unchanged. setUp zeroes the stored rest time and the static flag,
 * since both outlive a test.
 */
package com.ql.moe.free.vpn.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Pair;
import android.view.View;

import com.bribeza.cache.storage.FreshStore;
import com.bribeza.cache.storage.YoloCache;
import com.ql.moe.free.vpn.HomeHelper;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConnectTimeManagerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshStore.open(app);
        YoloCache.put("sp_key_app_connected_rest_time", 0L);
        HomeHelper.connectTimeFinished = false;
    }

    @Test
    public void countdownReachesExpiryAndTheEngineIsToldTheSecondsLeft() {
        ConnectTimeManager manager = ConnectTimeManager.getInstance();
        List<Integer> codes = new ArrayList<>();
        // Records only the state code, the pair's first value.
        ConnectTimeManager.StateListener listener = (Pair<Integer, Long> pair) -> codes.add(pair.first);
        manager.addListener(listener);
        // The manager is a singleton and would keep the listener, so finally removes it even when
        // an assertion fails.
        try {
            long before = System.currentTimeMillis();
            manager.addTimeSeconds(3);
            // After adding 3 seconds, the engine's end time must lie between the start plus 2000
            // ms and now plus 3000 ms, which allows a second of slack on the low side.
            long engineEnd = MMKV.mmkvWithID("CoreInterProcessKV", MMKV.MULTI_PROCESS_MODE)
                    .decodeLong("forceVpnDisconnectTime", 0);
            assertTrue(engineEnd >= before + 2000 && engineEnd <= System.currentTimeMillis() + 3000);

            manager.ensureMinimumHour(false);
            manager.updateTimeView(true, new View(app));
            // Three seconds of idling lets the countdown run out, so the last code is
            // COUNTDOWN_END and the finished flag is set.
            ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);

            assertEquals(ConnectTimeManager.State.COUNTDOWN_END, (int) codes.get(codes.size() - 1));
            assertTrue(codes.contains(ConnectTimeManager.State.COUNTING));
            assertTrue(HomeHelper.connectTimeFinished);
        } finally {
            manager.removeListener(listener);
        }
    }

    @Test
    public void connectTopsUpToAnHourButKeepsMoreThanAnHour() {
        ConnectTimeManager manager = ConnectTimeManager.getInstance();
        // 600 seconds topped up gives just under or exactly 3600 s; the 10-second margin covers
        // elapsed time.
        manager.addTimeSeconds(600);
        manager.ensureMinimumHour(true);
        long left = manager.getRemainingMillis();
        assertTrue(left > 3590_000L && left <= 3600_000L);

        // About 3600 s plus 3600 s is about 7200 s, and a top-up that never lowers the balance
        // leaves it above 7190 s.
        manager.addTimeSeconds(3600);
        manager.ensureMinimumHour(true);
        assertTrue(manager.getRemainingMillis() > 7190_000L);
    }
}
