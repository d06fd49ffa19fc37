/*
 * A callback with one method that receives a non-null Subscriber, so a lambda can implement it.
 */
package callback;

import androidx.annotation.NonNull;

import observer.Subscriber;

public interface SubscriberCallback {
    void accept(@NonNull Subscriber subscriber);
}
