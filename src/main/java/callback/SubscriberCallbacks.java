/*
 * A static entry point that pairs a SubscriberCallback with a non-null Subscriber through
 * dispatch.
 */
package callback;

import androidx.annotation.NonNull;

import observer.Subscriber;

public final class SubscriberCallbacks {

    public static void dispatch(SubscriberCallback listener, @NonNull Subscriber subscriber) {
        // No-op.
    }
}
