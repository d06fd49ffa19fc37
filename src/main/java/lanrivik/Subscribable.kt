/*
 * Contract for a holder that adds, removes and lists subscriptions of one subscriber type,
 * supports timetoken subscribing, and can be closed.
 */
package lanrivik

import cinerary.attest_2
import cinerary.platitudinize_2

interface Subscribable<EvLis : attest_2, Subscription : Subscriber<EvLis>> : platitudinize_2<EvLis>, TimetokenSubscribable, AutoCloseable {
    fun subscribe(subscription: Subscription)
    fun unsubscribe(subscription: Subscription)
    fun subscriptions(): Set<Subscription>
}
