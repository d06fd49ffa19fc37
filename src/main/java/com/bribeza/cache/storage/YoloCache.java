/*
 * Process-wide static facade over one CacheStorage. getInstance must run first: it builds a
 * CacheStorageImpl from a CacheConfig and initialises PersistentCache, keeping the storage in a
 * static field that every static method reads. Until that succeeds, readers return their default,
 * null or false, and async calls answer on the calling thread. Typed getters route through the
 * private getSync and getAsync and replace a null result with the caller's default.
 */
package com.bribeza.cache.storage;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bribeza.cache.storage.parser.JsonParser;

import share.ResultCallback;
import renlabex.PersistentCache;

/**
 * Cache facade.
 */
public class YoloCache {
    /**
     * Shared by all static methods; volatile, so a thread that reads it as non-null also sees the
     * writes made before it was assigned.
     */
    private static volatile CacheStorage storage;

    /**
     * Works with the double-checked lock in getInstance to build at most one facade.
     */
    private static volatile YoloCache instance;

    /**
     * Builds storage only if no earlier instance did. Any Throwable from the config, the storage
     * or PersistentCache.init is printed and swallowed. If CacheConfig or CacheStorageImpl fails,
     * storage stays null and the facade falls back to defaults. PersistentCache.init runs after
     * storage is assigned, so a failure there leaves storage set.
     */
    private YoloCache(Context context) {
        if (context != null) {
            try {
                if (storage == null) {
                    CacheConfig config = new CacheConfig(context);
                    storage = new CacheStorageImpl(config);
                    PersistentCache.init(context);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // A null context throws only on the first call; once instance exists, getInstance
            // returns it without looking at the context.
            throw new IllegalStateException(" context is null");
        }
    }

    public static YoloCache getInstance(Context context) {
        // Double-checked locking: the unsynchronised read skips the lock after the first creation,
        // and the second read under the lock stops two threads from both constructing.
        if (instance == null) {
            synchronized (YoloCache.class) {
                if (instance == null) {
                    instance = new YoloCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * Default when storage is null; otherwise CacheStorageImpl.get substitutes the default for any
     * null read.
     */
    public static <T> T get(String key, T defaultValue, Class classOfT) {
        return storage == null ? defaultValue : storage.get(key, defaultValue, classOfT);
    }

    private static <T> T getSync(String key, Class classOfT) {
        return storage == null ? null : storage.getSync(key, classOfT);
    }

    public static <T> void getAsyncWithDefault(String key, final T defaultValue, Class classOfT, final ResultCallback<T> callback) {
        if (storage == null) {
            if (callback != null) {
                callback.onResult(defaultValue);
            }
            return;
        }
        storage.getAsyncWithDefault(key, defaultValue, classOfT, callback);
    }

    /**
     * Forwards the result unchanged; the null and non-null branches pass the same value through.
     */
    private static <T> void getAsync(String key, Class classOfT, final ResultCallback<T> callback) {
        if (storage == null) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }

        storage.getAsync(key, classOfT, new ResultCallback<T>() {
            @Override
            public void onResult(T object) {
                if(callback != null) {
                    if(object == null) {
                        callback.onResult(null);
                    } else {
                        callback.onResult(object);
                    }
                }
            }
        });
    }

    public static boolean exists(String key) {
        return storage == null ? false : storage.exists(key);
    }

    public static boolean contains(String key) {
        return storage == null ? false : storage.contains(key);
    }

    public static boolean remove(String key) {
        return storage == null ? false : storage.remove(key);
    }

    /**
     * Parses JSON text into classOfT without touching storage; empty text gives null.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        // Uses a fresh JsonParser rather than the configured one and never reads storage, so it
        // works even before getInstance.
        return new JsonParser().fromJson(json, classOfT);
    }

    /**
     * put asynchronously, will return the result in the callback listener.
     *
     * @param key      key
     * @param value    value
     * @param encrypt  encrypt or not
     * @param callback receives success or failure
     * @param <T>      value type
     */
    public static <T> void putAsync(String key, @NonNull T value, boolean encrypt, final ResultCallback<Boolean> callback) {
        // Without storage, the callback gets FALSE at once on the calling thread.
        if (storage == null) {
            if (callback != null) {
                callback.onResult(Boolean.FALSE);
            }
            return;
        }
        storage.putAsync(key, value, encrypt, callback);
    }

    /**
     * Shorthand that stores the value unencrypted.
     */
    public static <T> void putAsync(String key, @NonNull T value, final ResultCallback<Boolean> callback) {
        putAsync(key, value, false, callback);
    }

    public static <T> boolean put(String key, @NonNull T value, boolean encrypt) {
        if (storage == null) {
            return false;
        }
        return storage.put(key, value, encrypt);
    }

    public static <T> boolean put(String key, @NonNull T value) {
        return put(key, value, false);
    }

    public static String getString(String key, @NonNull String defaultVal) {
        String value = getSync(key, String.class);
        // An empty string and the literal text "null" both count as absent, so getString("k", "x")
        // returns "x" in either case.
        return TextUtils.isEmpty(value) || "null".equals(value) ? defaultVal : value;
    }

    public static void getStringAsync(String key, @NonNull final String defaultVal, final ResultCallback<String> callback) {
        getAsync(key, String.class, new ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                if (s == null) {
                    if (callback != null) {
                        callback.onResult(defaultVal);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(s);
                    }
                }
            }
        });
    }

    public static int getInt(String key, @NonNull int defaultVal) {
        // Unboxing happens only when the value is non-null, so a missing key cannot throw here.
        Integer value = getSync(key, Integer.class);
        return value == null ? defaultVal : value;
    }

    public static void getIntAsync(String key, @NonNull final int defaultVal, final ResultCallback<Integer> callback) {
        getAsync(key, Integer.class, new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer integer) {
                if (integer == null) {
                    if (callback != null) {
                        callback.onResult(defaultVal);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(integer);
                    }
                }
            }
        });
    }

    public static long getLong(String key, @Nullable long defaultVal) {
        Long value = getSync(key, Long.class);
        return value == null ? defaultVal : value;
    }

    public static void getLongAsync(String key, @Nullable final long defaultVal, final ResultCallback<Long> callback) {
        getAsync(key, Long.class, new ResultCallback<Long>() {
            @Override
            public void onResult(Long along) {
                if (along == null) {
                    if (callback != null) {
                        callback.onResult(defaultVal);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(along);
                    }
                }
            }
        });
    }

    /**
     * Returns a boxed Float that is never null: defaultVal is boxed when nothing is stored.
     */
    public static Float getFloat(String key, @NonNull float defaultVal) {
        Float value = getSync(key, Float.class);
        return value == null ? Float.valueOf(defaultVal) : value;
    }

    public static void getFloatAsync(String key, @NonNull final float defaultVal, final ResultCallback<Float> callback) {
        getAsync(key, Float.class, new ResultCallback<Float>() {
            @Override
            public void onResult(Float afloat) {
                if (afloat == null) {
                    if (callback != null) {
                        callback.onResult(defaultVal);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(afloat);
                    }
                }
            }
        });
    }

    public static Double getDouble(String key, @NonNull double defaultVal) {
        Double value = getSync(key, Double.class);
        return value == null ? defaultVal : value;
    }

    public static void getDoubleAsync(String key, @NonNull final double defaultVal, final ResultCallback<Double> callback) {
        getAsync(key, Double.class, new ResultCallback<Double>() {
            @Override
            public void onResult(Double aDouble) {
                if (aDouble == null) {
                    if (callback != null) {
                        callback.onResult(defaultVal);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(aDouble);
                    }
                }
            }
        });
    }

    /**
     * getBoolean
     *
     * @param key        key
     * @param defaultVal default
     * @return boolean
     */
    public static boolean getBoolean(String key, boolean defaultVal) {
        // Missing, undecryptable and unparsable values all yield defaultVal.
        Boolean value = getSync(key, Boolean.class);
        return value == null ? defaultVal : value;
    }

    /**
     * getBoolean asynchronously.
     *
     * @param key        key
     * @param defaultVal default
     * @param callback   callback
     */
    public static void getBooleanAsync(String key, final boolean defaultVal, final ResultCallback<Boolean> callback) {
        // defaultVal replaces null. The callback runs on the executor's thread unless storage is
        // missing or the key is empty, in which case it runs on the calling thread.
        getAsync(key, Boolean.class, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                if (aBoolean == null) {
                    if (callback != null) {
                        callback.onResult(defaultVal);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(aBoolean);
                    }
                }
            }
        });
    }

    public static <T> T decodeAndParse(String base64String, Class classOfT) {
        // Works only through CacheStorageImpl; any other storage, or none, yields null.
        if (storage instanceof CacheStorageImpl) {
            return ((CacheStorageImpl)storage).decodeAndParse(base64String, classOfT);
        }
        return null;
    }

    public static <T> String toBase64(T value) {
        if (storage instanceof CacheStorageImpl) {
            return ((CacheStorageImpl)storage).encodeToBase64(value);
        }
        // Null here when storage is not a CacheStorageImpl, unlike the empty string
        // CacheStorageImpl returns when it has no encryptor.
        return null;
    }

    public static void existsAsync(String key, final ResultCallback<Boolean> callback) {
        if (storage == null) {
            if (callback != null) {
                callback.onResult(Boolean.FALSE);
            }
            return;
        }
        // The lookup and callback run on the executor; a null key throws inside that task.
        storage.checkExistsAsync(key, callback);
    }
}
