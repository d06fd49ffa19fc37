package com.bribeza.networklibrary.http.librequest.task;

import androidx.annotation.NonNull;

/**
 * Receives a request's result on the main thread.
 */
public interface TaskCallback<T> {
    void onResult(@NonNull RequestResult<T> result);
}
