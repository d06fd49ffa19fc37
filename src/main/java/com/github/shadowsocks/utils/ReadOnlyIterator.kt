/*
 * A forward-only iterator over an indexed source. Subclasses supply size and get, and next walks
 * indices upward from zero.
 */
package com.github.shadowsocks.utils

import java.util.NoSuchElementException

internal abstract class ReadOnlyIterator<T> : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean = index < size()

    override fun next(): T {
        // Stepping past the end throws instead of reading out of range; size is re-read on each
        // check.
        if (!hasNext()) throw NoSuchElementException()
        val res = get(index)
        index++
        return res
    }

    abstract fun size(): Int
    abstract operator fun get(index: Int): T
}
