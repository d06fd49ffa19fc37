/*
 * Hands out timed credit rewards to callbacks registered on one process-wide instance.
 * scheduleCredit and scheduleStatusCheck each post a delayed task on a Handler of the calling
 * thread and also send a network request. When a delayed task runs, it builds a success result
 * with a random credit amount and passes it to every listener in the matching list. requestCredit
 * also stores, through YoloCache, a timestamp three seconds ahead, which getRemainingSeconds and
 * isCreditReady read back later. Only listeners added before a delayed task fires receive its
 * result.
 */
package com.ql.moe.free.vpn.common.gottime;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.bribeza.cache.storage.YoloCache;
import com.bribeza.networklibrary.http.librequest.BaseRequest;
import com.bribeza.networklibrary.http.librequest.RequestManager;
import com.bribeza.networklibrary.http.librequest.task.RequestResult;
import com.bribeza.networklibrary.http.librequest.task.TaskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import api.ApiUrls;
import credit.CreditResponse;
import credit.RewardRequest;
import credit.RewardResponse;

public class CreditTimeManager {

    private static final long MILLIS_PER_SECOND = 1000;
    /**
     * Fallback delay that scheduleCredit uses when it is given zero or a negative delay.
     */
    public static final long DEFAULT_DELAY_MS = 2000L;
    public static final long LONG_DELAY_MS = 5000L;
    /**
     * Created on the first add, so it stays null until then and every reader checks for null
     * first; it is a plain list, so duplicates are kept and each copy is called.
     */
    private List<TaskCallback<CreditResponse>> creditListeners = null;
    private List<TaskCallback<RewardResponse>> statusListeners = null;

    /**
     * The holder class is loaded only on first access, so the single instance is created lazily
     * and once, with the JVM's class-init locking.
     */
    public static CreditTimeManager getInstance() {
        return CreditTimeManager.Holder.INSTANCE;
    }

    private static class Holder {
        private static final CreditTimeManager INSTANCE = new CreditTimeManager();
    }

    private CreditTimeManager() {
    }

    public void removeStatusListener(TaskCallback<RewardResponse> listener) {
        if (statusListeners == null) {
            return;
        }
        statusListeners.remove(listener);
    }

    // Stores the time at which the next credit becomes available.
    private void saveNextCreditTime(long credit) {
        // A credit of 3 stores the current time plus 3000 ms.
        final long futureMillis =
                System.currentTimeMillis() + (credit * MILLIS_PER_SECOND);
        YoloCache.put(CreditKeys.nextPlayCreditKey, futureMillis);
    }

    private void notifyResultListeners(RequestResult<RewardResponse> response) {
        if (statusListeners == null) {
            return;
        }
        for (TaskCallback<RewardResponse> listener : statusListeners) {
            listener.onResult(response);
        }
    }

    public void addCreditListener(TaskCallback<CreditResponse> listener) {
        if (creditListeners == null) {
            creditListeners = new ArrayList<>();
        }
        creditListeners.add(listener);
    }

    public void removeCreditListener(TaskCallback<CreditResponse> listener) {
        if (creditListeners == null) {
            return;
        }
        creditListeners.remove(listener);
    }

    public long getRemainingSeconds() {
        // When the key is absent, the default is the current time, so the result is 0 and the
        // credit counts as ready.
        final long futureMillis =
                YoloCache.getLong(CreditKeys.nextPlayCreditKey, System.currentTimeMillis());
        // Integer division truncates toward zero: 4500 ms ahead gives 4, and 1500 ms in the past
        // gives -1.
        return (futureMillis - System.currentTimeMillis()) / MILLIS_PER_SECOND;
    }

    // Random value in [min, max], scaled by 10.
    private long randomInRange(long min, long max) {
        long range = max - min + 1;
        // nextInt(range) yields 0..range-1, so randomInRange(3, 10) picks 3..10 and returns
        // 30..100.
        long random = min + (new Random().nextInt((int) range));
        return random * 10;
    }

    /**
     * Runs on the handler thread after the delay set by scheduleCredit, and resets the wait to
     * three seconds before notifying listeners.
     */
    private void requestCredit() {
        RequestResult<CreditResponse> result = new RequestResult<>();
        long credits = randomInRange(3, 10);
        saveNextCreditTime(3);

        CreditResponse response = new CreditResponse();
        response.setCredit(credits);
        response.setWaitSeconds(3);
        response.setType(2);

        result.setData(response);
        // Code 0 is set on every result built here.
        result.setCode(0);
        notifyCreditListeners(result);
    }

    public boolean isCreditReady() {
        return getRemainingSeconds() <= 0;
    }

    private void notifyCreditListeners(RequestResult<CreditResponse> response) {
        if (creditListeners == null) {
            return;
        }

        // The list is iterated in place, so callbacks must not add or remove credit listeners
        // during this loop.
        for (TaskCallback<CreditResponse> listener : creditListeners) {
            listener.onResult(response);
        }
    }

    public void scheduleCredit(Context context, long delayMs) {
        long delay =
                delayMs > 0 ? delayMs : DEFAULT_DELAY_MS;
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(this::requestCredit, delay);
        RequestManager.getInstance().request(ApiUrls.PLAY_CREDIT,
                new BaseRequest(), CreditResponse.class,
                new TaskCallback<CreditResponse>() {
                    @Override
                    public void onResult(@NonNull RequestResult<CreditResponse> result) {
                    }
                });
    }


    public void scheduleStatusCheck(Context context, boolean traversable, long delayMs) {
        long delay =
                delayMs > 0 ? delayMs : 3000L;
        final RewardRequest credInfo = new RewardRequest();
        credInfo.setTraversable(traversable);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RequestResult<RewardResponse> result = new RequestResult<>();
                // traversable picks 5..15, giving 50..150 credits; otherwise 2..5 gives 20..50.
                final long credits = randomInRange(traversable ? 5 : 2, traversable ? 15 : 5);
                RewardResponse response = new RewardResponse();
                response.setCredit(credits);
                response.setTraversable(traversable);
                result.setData(response);
                result.setCode(0);
                notifyResultListeners(result);
            }
        }, delay);

        RequestManager.getInstance().request(ApiUrls.REWARD_CREDIT,
                credInfo, RewardResponse.class,
                new TaskCallback<RewardResponse>() {
                    @Override
                    public void onResult(@NonNull RequestResult<RewardResponse> result) {
                    }
                });
    }

    public void addStatusListener(
            TaskCallback<RewardResponse> listener) {
        if (statusListeners == null) {
            statusListeners = new ArrayList<>();
        }
        statusListeners.add(listener);
    }
}
