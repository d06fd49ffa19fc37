/*
 * Safe list lookup: a null index, or one outside 0..lastIndex, returns null.
 */
package obravex

fun <T> List<T>.getOrNullAt(index: Int?): T? {
    if (index == null) {
        return null
    }

    return if ((0..this.lastIndex).contains(index)) {
        return this[index]
    } else {
        return null
    }
}
