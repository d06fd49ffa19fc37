package com.bribeza.base.timer;

import android.os.SystemClock;
import android.view.View;

import com.bribeza.base.util.HandlerUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs countdowns to an end time on the elapsedRealtime clock, one per view, on the main thread.
 */
public class TimerManager {
    private static final TimerManager INSTANCE = new TimerManager();

    private final Map<View, CountDownTask> tasks = new HashMap<>();

    public static TimerManager getInstance() {
        return INSTANCE;
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Replaces the view's countdown. The first tick comes at once, then one each interval, and
     * onFinish when the end time is reached.
     */
    public void start(View view, long endElapsedRealtime, long intervalMs, CountDownTask.Callback callback) {
        cancel(view);
        CountDownTask task = new CountDownTask(view, endElapsedRealtime, intervalMs, callback);
        tasks.put(view, task);
        task.run();
    }

    public void cancel(View view) {
        CountDownTask task = tasks.remove(view);
        if (task != null) {
            HandlerUtil.getMainHandler().removeCallbacks(task);
        }
    }

    void post(CountDownTask task, long delayMs) {
        HandlerUtil.getMainHandler().postDelayed(task, delayMs);
    }

    void remove(View view, CountDownTask task) {
        if (tasks.get(view) == task) {
            tasks.remove(view);
        }
    }
}
