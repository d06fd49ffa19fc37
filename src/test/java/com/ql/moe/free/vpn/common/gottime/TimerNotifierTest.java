/*
 * Runs a 3 s TimerNotifier cooldown on Robolectric's main looper and checks the whole-second ticks
 * and end signals its two listener kinds receive.
 */
package com.ql.moe.free.vpn.common.gottime;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bribeza.base.timer.TimerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import listener.ValueListener;

@RunWith(RobolectricTestRunner.class)
public class TimerNotifierTest {

    @Test
    public void cooldownTicksWholeSecondsThenEnds() {
        TimerNotifier notifier = new TimerNotifier();
        List<Integer> ticks = new ArrayList<>();
        List<Boolean> ends = new ArrayList<>();
        ValueListener<Integer> tickListener = ticks::add;
        ValueListener<Boolean> endListener = ends::add;
        notifier.addIntegerListener(tickListener);
        notifier.addBooleanListener(endListener);

        // The end time is absolute, 3000 ms past TimerManager.elapsedRealtime(); idling 3000 ms
        // yields ticks 3, 2, 1, while the end listener gets false and then true.
        notifier.startTimer(new View(RuntimeEnvironment.getApplication()), TimerManager.elapsedRealtime() + 3000);
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);

        assertEquals(List.of(3, 2, 1), ticks);
        assertEquals(List.of(false, true), ends);
    }
}
