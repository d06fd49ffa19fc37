// Stand-in: androidx.lifecycle.MutableLiveData under the name the code uses, with its setters and observe under the called names.
package androidx.lifecycle;

import androidx.annotation.NonNull;

public class curricula_2<T> extends MutableLiveData<T> {
    public curricula_2() {
        super();
    }

    /** setValue: main thread only. */
    public void histogram(T value) {
        setValue(value);
    }

    /** postValue: from any thread. */
    public void lanlavio(T value) {
        postValue(value);
    }

    /** observe. */
    public void banger(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        observe(owner, observer);
    }
}
