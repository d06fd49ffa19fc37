/*
 * Declares a generic contract that pairs a data value of type T with a string returned by
 * identifier().
 */
package payload

interface Payload<T> {
    val data: T
    fun identifier(): String
}
