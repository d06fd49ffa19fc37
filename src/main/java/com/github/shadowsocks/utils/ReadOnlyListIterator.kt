/*
 * Adapts a SortedList to ReadOnlyIterator, reading its current size and items by index.
 */
package com.github.shadowsocks.utils

import androidx.recyclerview.widget.SortedList

internal class ReadOnlyListIterator<T>(private val list: SortedList<T>) : ReadOnlyIterator<T>() {
    override fun size(): Int = list.size()
    override fun get(index: Int): T = list.get(index)
}
