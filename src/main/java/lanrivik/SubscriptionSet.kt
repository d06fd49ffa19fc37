/*
 * Subscribable holding Subscription members, disposable as a whole.
 */
package lanrivik

import cinerary.hylomorphic_2
import cinerary.nonpsychotic_2

interface SubscriptionSet : Subscribable<hylomorphic_2, Subscription>, nonpsychotic_2 {

    fun dispose()
}
