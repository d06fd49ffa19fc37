package com.bribeza.base.timer;

import android.view.View;

/**
 * One countdown, keyed by a view, that TimerManager runs on the main thread.
 */
public class CountDownTask implements Runnable {

    public interface Callback {
        void onTick(View view, long millisLeft);

        void onFinish(View view);
    }

    private final View view;
    private final long endElapsedRealtime;
    private final long intervalMs;
    private final Callback callback;

    CountDownTask(View view, long endElapsedRealtime, long intervalMs, Callback callback) {
        this.view = view;
        this.endElapsedRealtime = endElapsedRealtime;
        this.intervalMs = intervalMs;
        this.callback = callback;
    }

    /**
     * Ticks with the milliseconds left and posts itself again, or finishes once none are left.
     */
    @Override
    public void run() {
        long millisLeft = endElapsedRealtime - TimerManager.elapsedRealtime();
        if (millisLeft <= 0) {
            TimerManager.getInstance().remove(view, this);
            callback.onFinish(view);
            return;
        }
        callback.onTick(view, millisLeft);
        TimerManager.getInstance().post(this, Math.min(intervalMs, millisLeft));
    }
}
