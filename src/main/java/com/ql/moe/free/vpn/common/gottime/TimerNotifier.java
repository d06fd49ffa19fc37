/*
 * Wraps TimerManager's countdown in one shared instance that fans out its events to two listener
 * lists. startTimer registers a callback: each tick sends the whole seconds remaining to the
 * integer listeners, and finishing calls notifyTrue, which sends true to the boolean listeners. A
 * boolean listener is sent false as soon as it is added, so it starts in the not-finished state.
 * Both lists are created on first add, and every notify or remove returns early while a list is
 * still null.
 */
package com.ql.moe.free.vpn.common.gottime;

import android.view.View;

import com.bribeza.base.timer.CountDownTask;
import com.bribeza.base.timer.TimerManager;

import listener.ValueListener;

import java.util.ArrayList;

/**
 * Countdown timer that notifies listeners on each tick and when it finishes.
 */
public class TimerNotifier {

    /**
     * Boolean listeners get false when added and true when notifyTrue runs.
     */
    private ArrayList<ValueListener<Boolean>> booleanListeners;
    private ArrayList<ValueListener<Integer>> integerListeners;

    public static final long TICK_INTERVAL_MS = 1000L;

    public static TimerNotifier getInstance() {
        return TimerNotifier.Holder.INSTANCE;
    }

    private static class Holder {
        private static final TimerNotifier INSTANCE = new TimerNotifier();
    }

    /**
     * The constructor is public, so instances made here are separate from getInstance and have
     * their own listener lists.
     */
    public TimerNotifier() {
    }

    private void notifyIntegerListeners(int seconds) {
        if (integerListeners == null) {
            return;
        }
        for (ValueListener<Integer> listener : integerListeners) {
            listener.onValue(seconds);
        }
    }

    public void removeIntegerListener(
            ValueListener<Integer> listener) {
        if (integerListeners == null) {
            return;
        }
        integerListeners.remove(listener);
    }

    public void addBooleanListener(
            ValueListener<Boolean> listener) {
        if (booleanListeners == null) {
            booleanListeners = new ArrayList<>();
        }
        // The callback gets false before it joins the list, so a later notifyTrue reaches it too.
        listener.onValue(false);
        booleanListeners.add(listener);
    }

    public void startTimer(View view, long totalTs) {
        TimerManager.getInstance()
                .start(view, totalTs, TICK_INTERVAL_MS,
                        new CountDownTask.Callback() {
                            @Override
                            public void onTick(View v, long remainTimeInMill) {
                                // Truncates toward zero: 2500 ms remaining is reported as 2.
                                int seconds = (int) (remainTimeInMill / 1000);
                                notifyIntegerListeners(seconds);
                            }

                            @Override
                            public void onFinish(View v) {
                                notifyTrue();
                            }
                        });
    }

    public void addIntegerListener(
            ValueListener<Integer> listener) {
        if (integerListeners == null) {
            integerListeners = new ArrayList<>();
        }
        integerListeners.add(listener);
    }

    /**
     * Public, so callers can send the finished signal without a timer running out.
     */
    public void notifyTrue() {
        if (booleanListeners == null) {
            return;
        }
        for (ValueListener<Boolean> listener : booleanListeners) {
            listener.onValue(true);
        }
    }

    public void removeBooleanListener(
            ValueListener<Boolean> listener) {
        if (booleanListeners == null) {
            return;
        }
        booleanListeners.remove(listener);
    }
}
