/*
 * Keeps the VPN connect-time deadline as a wall-clock end time in YoloCache and tells registered
 * state listeners about changes as (code, millis) pairs built from State. Adding time, saving an
 * end time and setting a one-hour minimum all go through saveEndTime, which stores the end, passes
 * the seconds left to Core.engine and dispatches TIME_SAVED. updateTimeView turns the remaining
 * wall-clock time into a TimerManager deadline for a countdown tied to the view, which dispatches
 * COUNTING every second and COUNTDOWN_END at the end. The in-memory state, set by
 * ensureMinimumHour and enterFinalState, decides whether that countdown starts at all.
 */
package com.ql.moe.free.vpn.time;

import android.os.SystemClock;
import android.util.Pair;
import android.view.View;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.preference.MMKVStore;
import com.ql.moe.free.vpn.HomeHelper;
import com.ql.moe.free.vpn.common.tool.TimeUtils;
import com.bribeza.base.timer.CountDownTask;
import com.bribeza.base.timer.TimerManager;
import com.bribeza.cache.storage.YoloCache;

import java.util.ArrayList;

public class ConnectTimeManager {

    /**
     * Both listener lists stay null until the first registration, so each method checks for null
     * first.
     */
    private ArrayList<StateListener> listeners;
    public ArrayList<TickListener> tickListeners;

    /**
     * Defaults to 0 until ensureMinimumHour sets COUNTING or enterFinalState sets STOPPED; only
     * COUNTING counts as extended.
     */
    private int state;

    public static ConnectTimeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addListener(StateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are kept, so a listener added twice is called twice, and each removeListener
        // call drops one occurrence.
        listeners.add(listener);
    }

    public void addTickListener(TickListener listener) {
        if (tickListeners == null) {
            tickListeners = new ArrayList<>();
        }
        tickListeners.add(listener);
    }

    public void removeListener(StateListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void removeTickListener(TickListener listener) {
        if (tickListeners == null) {
            return;
        }
        tickListeners.remove(listener);
    }

    public void notifyTickListeners(Integer seconds) {
        if (tickListeners == null || tickListeners.size() == 0) {
            return;
        }
        // A for-each loop over an ArrayList throws ConcurrentModificationException if onTick adds
        // or removes tick listeners.
        for (TickListener listener : tickListeners) {
            listener.onTick();
        }
    }

    public long getEndTime() {
        return YoloCache
                .getLong("sp_key_app_connected_rest_time", 0L);
    }

    public void enterFinalState() {
        this.state = State.STOPPED;
        dispatch(new Pair<>(State.STOPPED, 0L));
    }

    public void saveEndTime(long endTime) {
        // The end is stored before getRemainingMillis is called, so the engine gets the new value.
        // For example, an end 30 minutes ahead gives 1800 seconds.
        YoloCache.put("sp_key_app_connected_rest_time", endTime);
        MMKVStore.INSTANCE.setShouldShowDisconnectNotify(true);
        Core.engine.setTimeLeft(getRemainingMillis() / 1000);
        dispatch(new Pair<>(State.TIME_SAVED, 0L));
    }

    public boolean isExtended() {
        return state == State.COUNTING;
    }

    private boolean isTimeUp() {
        return getRemainingMillis() == 0;
    }

    private void stopTimer(View view) {
        TimerManager.getInstance().cancel(view);
    }

    private void startCountdown(View view, long endTime) {
        if (view == null) {
            return;
        }
        // A deadline already passed dispatches EXPIRED once and starts no timer.
        if (SystemClock.elapsedRealtime() >= (endTime)) {
            dispatch(new Pair<>(State.EXPIRED, 0L));
            return;
        }
        // The timer fires every 1000 ms with the milliseconds left, and each tick goes out as a
        // COUNTING pair.
        TimerManager.getInstance().start(view, endTime, 1000, new CountDownTask.Callback() {
            @Override
            public void onTick(View view1, long millisLeft) {
                dispatch(new Pair<>(State.COUNTING, millisLeft));
            }

            @Override
            public void onFinish(View view1) {
                HomeHelper.connectTimeFinished = true;
                dispatch(new Pair<>(State.COUNTDOWN_END, 0L));
            }
        });
    }

    public void addTimeSeconds(long seconds) {
        // Time is added to what is left, counted from now, so an expired deadline starts fresh.
        // For example, 0 left plus 1800 s gives now + 1,800,000 ms, and 600,000 left gives now +
        // 2,400,000 ms.
        long endTime = getRemainingMillis() + seconds * 1000L;
        endTime += System.currentTimeMillis();
        saveEndTime(endTime);
    }

    public void dispatch(Pair<Integer, Long> pair) {
        if (listeners == null) {
            return;
        }
        // The index loop reads the size on every pass, so a listener added during dispatch is also
        // called in the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStateChanged(pair);
        }
    }

    /**
     * More than an hour left only dispatches TIME_ENOUGH. Otherwise, with saveTime, the end is
     * reset to one hour from now rather than extended. Either way the state becomes COUNTING.
     */
    public void ensureMinimumHour(boolean saveTime) {
        if (getRemainingMillis() > TimeUtils.MILLIS_PER_HOUR) {
            dispatch(new Pair<>(State.TIME_ENOUGH, 0L));
        } else if (saveTime) {
            // For example, 20 minutes left becomes 60 minutes, not 80.
            saveEndTime(System.currentTimeMillis() + TimeUtils.MILLIS_PER_HOUR);
        }
        state = State.COUNTING;
    }

    public void updateTimeView(boolean count, View view) {
        if (view == null) {
            return;
        }
        if (count && isExtended()) {
            long remain = getRemainingMillis();
            view.setVisibility(View.VISIBLE);
            // The wall-clock remainder is moved onto TimerManager's clock so the countdown is not
            // affected by changes to the system time.
            startCountdown(view, remain + TimerManager.elapsedRealtime());
        } else {
            stopTimer(view);
        }
    }

    public long getRemainingMillis() {
        long timeMillis = getEndTime() - System.currentTimeMillis();
        // A past or missing end is clamped to 0, never negative.
        return timeMillis <= 0 ? 0 : timeMillis;
    }

    public interface StateListener {
        void onStateChanged(Pair<Integer, Long> pair);
    }

    public interface TickListener {
        void onTick();
    }

    private static class SingletonHolder {
        /**
         * The holder class creates the instance only when getInstance first loads it, and class
         * initialization makes that creation happen once.
         */
        private static ConnectTimeManager INSTANCE = new ConnectTimeManager();
    }

    public static class Mode {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
    }

    // Event codes carried as the first value of the dispatched pairs
    public static class State {
        public static final int EXPIRED = -1;
        public static final int FINISHED = 0;
        public static final int STARTED = 1;
        public static final int TIME_ENOUGH = 2;
        public static final int PAUSED = 3;
        public static final int COUNTING = 4;
        public static final int COUNTDOWN_END = 5;
        public static final int TIME_SAVED = 6;
        public static final int STOPPED = 7;
    }
}
