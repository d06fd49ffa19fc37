// Stand-in for EasyThread (com.lzh.easythread, served only by JitPack): a thread pool that runs tasks and hands async results to a callback on the main thread.
package com.lzh.easythread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EasyThread {
    private final ExecutorService pool;
    private final Handler main = new Handler(Looper.getMainLooper());

    private EasyThread(ExecutorService pool) {
        this.pool = pool;
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }

    /**
     * Runs callable on the pool; its result or error goes to callback on the main thread.
     */
    public <T> void async(final Callable<T> callable, final AsyncCallback<T> callback) {
        pool.execute(() -> {
            try {
                final T result = callable.call();
                if (callback != null) {
                    main.post(() -> callback.onSuccess(result));
                }
            } catch (final Throwable t) {
                if (callback != null) {
                    main.post(() -> callback.onFailed(t));
                }
            }
        });
    }

    public static final class Builder {
        private final ExecutorService pool;

        private Builder(ExecutorService pool) {
            this.pool = pool;
        }

        public static Builder createCacheable() {
            return new Builder(Executors.newCachedThreadPool());
        }

        public EasyThread build() {
            return new EasyThread(pool);
        }
    }
}
