// Stand-in for EasyThread (not served): runs a task on its pool and delivers the result on the main thread.
package com.lzh.easythread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public class EasyThread {
    private final ExecutorService pool;
    private final Handler main = new Handler(Looper.getMainLooper());

    public EasyThread(ExecutorService pool) {
        this.pool = pool;
    }

    public <T> void async(Callable<T> task, AsyncCallback<T> callback) {
        pool.execute(() -> {
            try {
                T result = task.call();
                main.post(() -> callback.onSuccess(result));
            } catch (Throwable t) {
                main.post(() -> callback.onFailed(t));
            }
        });
    }
}
