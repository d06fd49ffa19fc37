package com.bribeza.cache.storage;

import share.ResultCallback;

/**
 * Keys pick the store by prefix, "file" or "sp". In CacheStorageImpl, reads report null for
 * missing or unreadable entries instead of throwing, and writes report false on failure. A key
 * with neither prefix makes put and putAsync throw IllegalArgumentException.
 */
public interface CacheStorage {
    /**
     * get synchronously.
     * @param key key, must start with "file" or "sp"
     * @param classOfT type class.
     * @return object
     */
    <T> T getSync(String key, Class classOfT);

    /**
     * get asynchronously, result will return to the callback listener.
     *
     * @param key        key, must start with "file" or "sp"
     * @param classOfT   type
     * @param onResponseListener result listener
     * @param <T>        type for common data, non-collection data, and collection data.
     */
    <T> void getAsync(String key, Class classOfT,
                      ResultCallback<T> onResponseListener);

    /**
     * put value into storage.
     *
     * @param key     key, must start with "file" or "sp"
     * @param value   object to put
     * @param encrypt encrypt or not
     * @param <T>     type for common data, non-collection data, and collection data.
     */
    <T> boolean put(String key, T value, boolean encrypt);

    <T> void putAsync(String key, T data, boolean encrypt, final ResultCallback<Boolean> result);

    /**
     * Check if the key exists.
     *
     * @param key cache key
     * @return true if exists false otherwise.
     */
    boolean exists(String key);

    /**
     * Get synchronously or return the default values if null.
     * @param key cache key
     * @param defaultValue   default object
     * @param classOfT       type class
     * @return object
     */
    <T> T get(String key, T defaultValue, Class classOfT);

    <T> void getAsyncWithDefault(String key, T defaultValue, Class classOfT, ResultCallback<T> onResponseListener);

    /**
     * Check if the key exists or not asynchronously.
     *
     * @param key key
     */
    void checkExistsAsync(String key, ResultCallback<Boolean> callback);

    /**
     * check the data has been stored already or not.
     *
     * @param key key, must start with "file" or "sp"
     * @return true: has put; false: not put
     */
    boolean contains(String key);

    /**
     * Deletes the stored value; true when it was removed.
     */
    boolean remove(String key);
}
