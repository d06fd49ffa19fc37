/*
 * A subscriber that can combine with another into a set and be disposed.
 */
package lanrivik

import cinerary.hylomorphic_2
import cinerary.nonpsychotic_2

interface Subscription : Subscriber<hylomorphic_2>, nonpsychotic_2 {
    fun combine(other: Subscription): SubscriptionSet

    fun dispose()
}
