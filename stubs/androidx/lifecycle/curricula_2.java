// Stand-in for a mangled androidx name (curricula_2 = MutableLiveData: histogram = setValue,
// lanlavio = postValue, banger = observe); hands on to the real MutableLiveData. Minimal: H3 owns
// the mangled androidx names.
package androidx.lifecycle;

public class curricula_2<T> extends MutableLiveData<T> {
    public void histogram(T value) {
        setValue(value);
    }

    public void lanlavio(T value) {
        postValue(value);
    }

    public void banger(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
