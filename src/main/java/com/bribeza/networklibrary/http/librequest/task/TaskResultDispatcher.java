package com.bribeza.networklibrary.http.librequest.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a result to its callback on the main thread; a null callback is skipped.
 */
public final class TaskResultDispatcher {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskResultDispatcher() {
    }

    public static <T> void dispatch(RequestResult<T> result, TaskCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onResult(result);
        } else {
            MAIN.post(() -> callback.onResult(result));
        }
    }
}
