/*
 * Probes whether traffic gets through the current connection and reports an int result, with the
 * elapsed time, to a ProbeListener. probeWithCallback resets the state and runs probe on a worker.
 * probe creates a one-count latch, starts two HTTPS tests and a 10 s timeout, and blocks until
 * either the tests' callback or the timeout counts the latch down. The shared result field is then
 * handed to notifyResult. A result of 0 is reported at once; any other value triggers one more
 * full probe before it is reported.
 */
package com.ql.moe.free.vpn.vpn;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.annotation.WorkerThread;

import com.github.shadowsocks.net.HttpsTester;
import com.lzh.easythread.AsyncCallback;
import com.bribeza.base.util.HandlerUtil;
import com.bribeza.base.util.ThreadUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

public class ConnectionProber {

    /**
     * Written by worker callbacks and by the UI-thread timer, and read by the worker in probe,
     * hence volatile; the timeout and failure paths both write 1.
     */
    private volatile int result;
    private long startTime = 0;
    private CountDownTimer timeoutTimer;
    /**
     * Replaced by each probe; callbacks compare their captured latch against it to tell whether
     * they belong to the current probe.
     */
    private CountDownLatch latch;
    /**
     * True once the single re-probe has started, so the next non-zero result is reported instead
     * of probing again.
     */
    private boolean probing = false;

    private static final int FIRST_DELAY_MS = 1000;
    private static final int SECOND_DELAY_MS = 3000;
    private static final int TIMEOUT_MS = 10000;

    /**
     * The timeout is cancelled first so it cannot fire after the result is in. probing is set only
     * after probeWithCallback returns, because that call resets it to false. The re-probe's work
     * is async, so by the time it finishes, probing is true and its result is reported whatever it
     * is. Example: the first probe gives 1, a re-probe runs and gives 1 again, and the listener
     * gets 1.
     */
    private void notifyResult(Activity activity, ProbeListener listener) {
        cancelTimer();

        if (listener == null) {
            return;
        }

        if (result == 0) {
            listener.onResult(result, elapsedSinceStart());
        } else {
            if (probing) {
                listener.onResult(result, elapsedSinceStart());
            } else {
                // Probe once more before reporting a non-zero result.
                probeWithCallback(activity, listener);
                probing = true;
            }
        }
    }

    /**
     * Posts the two HTTPS tests to the main handler at 1000 ms and 3000 ms, and blocks the calling
     * worker until both have recorded a status. The statuses are combined with bitwise AND, so a 0
     * from either test gives 0, and 1 from both gives 1. If interrupted, the wait ends early and
     * an unset status is read as 0.
     */
    private static Integer runProbes(Activity activity) throws Exception {
        final CountDownLatch latch = new CountDownLatch(2);
        final AtomicInteger firstTestResult = new AtomicInteger();
        final AtomicInteger secondTestResult = new AtomicInteger();

        HandlerUtil.getMainHandler().postDelayed(() -> runFirstTest(activity, latch, firstTestResult), FIRST_DELAY_MS);

        HandlerUtil.getMainHandler().postDelayed(() -> runSecondTest(activity, latch, secondTestResult), SECOND_DELAY_MS);

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return firstTestResult.get() & secondTestResult.get();
    }

    @WorkerThread
    private void startProbe(Activity activity) {
        // A probe that timed out and was followed by a re-probe leaves the new latch and result alone.
        final CountDownLatch probeLatch = latch;
        // runProbes blocks, so it runs on the executor. A success stores the combined status, a
        // failure stores 1, and either counts down the latch that probe waits on.
        final AsyncCallback<Integer> httpCallback = new AsyncCallback<Integer>() {
            @Override
            public void onSuccess(Integer probeResult) {
                if (probeLatch != latch) return;
                result = probeResult;
                latch.countDown();
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (probeLatch != latch) return;
                result = 1;
                latch.countDown();
            }

        };

        ThreadUtils.getExecutor().async(() -> ConnectionProber.runProbes(activity), httpCallback);
    }

    /**
     * Stores one test's status and counts down the shared two-count latch; returning null
     * satisfies the Kotlin Unit callback type.
     */
    private static Unit recordFirstResult(CountDownLatch latch, AtomicInteger result, HttpsTester.Result testResult) {
        result.set(testResult.getStatus());
        latch.countDown();
        return null;
    }

    private static void runFirstTest(Activity activity, CountDownLatch latch, AtomicInteger result) {
        HttpsTester.INSTANCE.test(activity, testResult -> recordFirstResult(latch, result, testResult));
    }

    private static Unit recordSecondResult(CountDownLatch latch, AtomicInteger result, HttpsTester.Result testResult) {
        result.set(testResult.getStatus());
        latch.countDown();
        return null;
    }

    private static void runSecondTest(Activity activity, CountDownLatch latch, AtomicInteger result) {
        HttpsTester.INSTANCE.test(activity, testResult -> recordSecondResult(latch, result, testResult));
    }

    /**
     * Milliseconds since the latest probeWithCallback, or 0 if no probe has started.
     */
    private long elapsedSinceStart() {
        if (startTime > 0) {
            return System.currentTimeMillis() - startTime;
        }
        return 0;
    }

    private void startTimeoutTimer() {
        // Counts 10000 ms with idle ticks every 2500 ms, then writes 1 and releases the latch, so
        // a probe whose tests never answer still returns.
        timeoutTimer = new CountDownTimer(TIMEOUT_MS, TIMEOUT_MS / 4) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                result = 1;
                latch.countDown();
            }
        };
        timeoutTimer.start();
    }

    /**
     * Probes the current connection and reports the result to the listener.
     */
    public void probeWithCallback(Activity activity, ProbeListener listener) {
        // Resets for a new round: no re-probe yet, a new start time, a result of 1 until a probe
        // sets it, and no timer left over from the last probe.
        probing = false;
        startTime = System.currentTimeMillis();
        result = 1;
        cancelTimer();
        ThreadUtils.getExecutor().async(() -> probe(activity), new AsyncCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                notifyResult(activity, listener);
            }

            @Override
            public void onFailed(Throwable throwable) {
                notifyResult(activity, listener);
            }
        });
    }

    public void cancelTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    private Integer probe(Activity activity) throws Exception {
        // A fresh latch per probe; startProbe captures it before anything can count it down.
        latch = new CountDownLatch(1);
        startProbe(activity);
        // CountDownTimer needs a thread with a Looper, so it is created on the UI thread rather
        // than on this worker, which blocks on the latch next.
        activity.runOnUiThread(() -> startTimeoutTimer());
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Returns the shared field; notifyResult reads the field again rather than this return
        // value.
        return result;
    }

    public interface ProbeListener {
        /**
         * elapsedMillis receives the milliseconds elapsed since probeWithCallback, including any
         * re-probe.
         */
        void onResult(int result, long elapsedMillis);
    }
}
