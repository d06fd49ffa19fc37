package com.bribeza.networklibrary.common.util;

/**
 * A listener handed one or more values.
 */
public interface ResultCallback<T> {
    @SuppressWarnings("unchecked")
    void onResult(T... values);
}
