package com.bribeza.cache.storage;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Test support: YoloCache keeps its first store for the whole process, while Robolectric gives each
 * test a new Application; this opens a new store on the test's context, as in a new install.
 */
public final class FreshStore {
    private FreshStore() {
    }

    public static void open(Context context) throws ReflectiveOperationException {
        for (String name : new String[] {"storage", "instance"}) {
            Field f = YoloCache.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        YoloCache.getInstance(context);
    }
}
