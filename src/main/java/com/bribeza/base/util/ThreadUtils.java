package com.bribeza.base.util;

import com.lzh.easythread.EasyThread;

/**
 * The app's one pool for background work.
 */
public class ThreadUtils {
    private static final EasyThread EXECUTOR = EasyThread.Builder.createCacheable().build();

    public static EasyThread getExecutor() {
        return EXECUTOR;
    }
}
