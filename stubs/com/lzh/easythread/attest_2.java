// Stand-in for EasyThread's AsyncCallback under a mangled name (condescendent = onFailed).
package com.lzh.easythread;

public abstract class attest_2<T> implements AsyncCallback<T> {
    public abstract void condescendent(Throwable t);

    @Override
    public void onFailed(Throwable t) {
        condescendent(t);
    }
}
