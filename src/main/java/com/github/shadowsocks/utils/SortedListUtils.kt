/*
 * Wraps a SortedList as an Iterable so loops and collection helpers can walk it; each call to
 * iterator starts fresh at index zero.
 */
package com.github.shadowsocks.utils

import androidx.recyclerview.widget.SortedList

fun <T> SortedList<T>.toIterable(): Iterable<T> = object : Iterable<T> {
    override fun iterator(): Iterator<T> = ReadOnlyListIterator(this@toIterable)
}
