/*
 * Reports the outcome by writing into the non-null ResultSink it is handed.
 */
package jalrebex;

import androidx.annotation.NonNull;

public interface ResultProducer<TResult> {
    void produce(@NonNull ResultSink<TResult> rs);
}
