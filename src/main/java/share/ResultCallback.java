package share;

import androidx.annotation.NonNull;

/**
 * 对invoker的通用回调
 *
 * 在计算完数据后，调用 {@link #onResult(Object)}
 * @param <T> 计算结果的数据类型
 */
public interface ResultCallback<T> {
    /**
     * Called once the result is computed; t is never null.
     */
    void onResult(@NonNull final T t);
}
