/*
 * Checks what ConnectionProber reports under Robolectric. probe() starts a probe on an activity
 * and pumps the main looper in turns with real sleeps until the callback fires, then returns the
 * result code and how much looper time passed. With Core.engine started, the test expects result 0
 * within 6 s. With no engine it expects result 1, no sooner than 6 s and before 10 s. tearDown
 * stops the engine and runs the looper, so every test begins from a stopped engine.
 */
package com.ql.moe.free.vpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.database.Profile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConnectionProberTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Core.engine.stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Probes and returns {result, main-looper millis from the start until the report}. */
    private long[] probe() throws InterruptedException {
        // out[0] receives the callback's result and out[1] the elapsed looper millis; arrays are
        // used because a lambda can only capture effectively final locals.
        long[] out = new long[2];
        long start = SystemClock.uptimeMillis();
        boolean[] done = new boolean[1];
        new ConnectionProber().probeWithCallback(activity, (result, timeout) -> {
            out[0] = result;
            out[1] = SystemClock.uptimeMillis() - start;
            done[0] = true;
        });
        // The tests run on worker threads that post to the main looper: let both move in turns.
        for (int i = 0; i < 400 && !done[0]; i++) {
            Thread.sleep(5);
            // Each turn moves the looper clock by 100 ms, so 400 turns allow up to 40 s of looper
            // time, and SystemClock.uptimeMillis follows that clock rather than wall time.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("no report", done[0]);
        return out;
    }

    @Test
    public void workingConnectionIsReportedAfterOneRound() throws Exception {
        Core.engine.start(new Profile());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        long[] report = probe();
        assertEquals(0, report[0]);
        assertTrue(report[1] < 6000);
    }

    @Test
    public void failureIsReportedOnlyAfterAReprobe() throws Exception {
        long[] report = probe();
        assertEquals(1, report[0]);
        // Two rounds, each with its second test 3 s after its start.
        assertTrue("reported after " + report[1] + " ms", report[1] >= 6000);
        assertTrue(report[1] < 10000);
    }
}
