// Stand-in for EasyThread (not served): the callback of an asynchronous task.
package com.lzh.easythread;

public interface AsyncCallback<T> {
    void onSuccess(T result);

    void onFailed(Throwable t);
}
