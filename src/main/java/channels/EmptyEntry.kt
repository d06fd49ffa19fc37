/*
 * Declares a memberless class whose instances hold no data and, not being a data class, compare by
 * identity.
 */
package channels

class EmptyEntry
