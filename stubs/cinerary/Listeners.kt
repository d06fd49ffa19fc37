// Stand-in type shells for the messaging SDK's event listener types; the code only extends them.
package cinerary

/** An event listener. */
interface attest_2

/** Something that event listeners of type T can be added to. */
interface platitudinize_2<T : attest_2>

/** The listener of a subscription's events. */
interface hylomorphic_2 : attest_2

/** Something that can be closed for good. */
interface nonpsychotic_2
