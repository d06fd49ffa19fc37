/*
 * A base SortedList callback that places nulls after non-null items and leaves ordering of
 * non-null items to compareItems. Both item identity and content match are plain equals, and list
 * change notifications are ignored.
 */
package com.github.shadowsocks.utils

import androidx.recyclerview.widget.SortedList

/**
 * 去除一些不常用的方法实现
 */
abstract class ItemCallback<T> : SortedList.Callback<T>() {
    override fun compare(o1: T?, o2: T?): Int {
        // For example, null against an item gives 1 and an item against null gives -1, so nulls
        // sort last; two nulls compare equal.
        if (o1 == null) return if (o2 == null) 0 else 1
        if (o2 == null) return -1
        return compareItems(o1, o2)
    }

    abstract fun compareItems(a: T, b: T): Int

    override fun areContentsTheSame(oldItem: T?, newItem: T?): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(item1: T?, item2: T?): Boolean {
        return item1 == item2
    }

    /**
     * No-op, so subclasses that must refresh a view need to override these notifications.
     */
    override fun onInserted(position: Int, count: Int) {
    }

    override fun onRemoved(position: Int, count: Int) {
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
    }

    override fun onChanged(position: Int, count: Int) {
    }
}
