package com.ql.moe.free.vpn.common.gottime;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bribeza.base.timer.TimerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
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

        notifier.startTimer(new View(RuntimeEnvironment.getApplication()), TimerManager.elapsedRealtime() + 3000);
        ShadowLooper.idleMainLooper(Duration.ofMillis(3000));

        assertEquals(List.of(3, 2, 1), ticks);
        assertEquals(List.of(false, true), ends);
    }
}
