package com.bribeza.networklibrary.http.librequest.task;

import android.os.Looper;

import com.bribeza.base.util.HandlerUtil;

/**
 * Hands a result to its callback on the main thread; a null callback is skipped.
 */
public final class TaskResultDispatcher {
    private TaskResultDispatcher() {
    }

    public static <T> void dispatch(RequestResult<T> result, TaskCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onResult(result);
        } else {
            HandlerUtil.getMainHandler().post(() -> callback.onResult(result));
        }
    }
}
