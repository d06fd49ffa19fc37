// Stand-in for EasyThread (not served): AsyncCallback under the names the code uses (condescendent = onFailed).
package com.lzh.easythread;

public interface attest_2<T> extends AsyncCallback<T> {
    void condescendent(Throwable t);

    @Override
    default void onFailed(Throwable t) {
        condescendent(t);
    }
}
