package callback;

/**
 * Told once when a piece of work has its result.
 */
public interface OnFinishListener<T> {
    void onFinish(T result);
}
