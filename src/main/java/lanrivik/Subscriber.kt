/*
 * Marker interface joining a generic base, timetoken subscribing and AutoCloseable.
 */
package lanrivik

import cinerary.attest_2
import cinerary.platitudinize_2

interface Subscriber<EvLis : attest_2> : platitudinize_2<EvLis>, TimetokenSubscribable, AutoCloseable
