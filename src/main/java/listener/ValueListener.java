package listener;

/**
 * Hears one value at a time.
 */
public interface ValueListener<T> {
    void onValue(T value);
}
