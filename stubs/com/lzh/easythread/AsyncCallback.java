// Stand-in for EasyThread's AsyncCallback (com.lzh.easythread, served only by JitPack): the result of an async task.
package com.lzh.easythread;

public interface AsyncCallback<T> {
    void onSuccess(T t);

    void onFailed(Throwable t);
}
