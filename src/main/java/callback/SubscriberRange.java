/*
 * An abstract Subscriber handler that carries two int bounds, low and high, fixed once at
 * construction and readable through public fields.
 */
package callback;

import androidx.annotation.NonNull;

import observer.Subscriber;

public abstract class SubscriberRange {
    public final int low;
    public final int high;

    public SubscriberRange(int low, int high) {
        this.low = low;
        this.high = high;
    }

    public abstract void handle(@NonNull Subscriber subscriber);
}
