// Stand-in for the groupie list library (not served): items, their view holder, groups, sections and the adapter's groups.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A group of list items. */
interface Group

open class GroupieViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** One list item; makes the view holder for its view. */
abstract class Item<VH : GroupieViewHolder>(val id: Long) : Group {
    constructor() : this(-1L)

    abstract fun createViewHolder(view: View): VH
}

/** A section: an ordered list of groups. */
open class Section : Group {
    val groups = mutableListOf<Group>()

    fun add(group: Group) {
        groups.add(group)
    }

    fun addAll(groups: Collection<Group>) {
        this.groups.addAll(groups)
    }

    fun remove(group: Group) {
        groups.remove(group)
    }

    fun removeAll(groups: Collection<Group>) {
        this.groups.removeAll(groups)
    }
}

/** The list adapter's groups. */
open class GroupAdapter<VH : GroupieViewHolder> {
    val groups = mutableListOf<Group>()

    fun add(group: Group) {
        groups.add(group)
    }

    fun addAll(groups: Collection<Group>) {
        this.groups.addAll(groups)
    }

    fun remove(group: Group) {
        groups.remove(group)
    }

    fun removeAll(groups: Collection<Group>) {
        this.groups.removeAll(groups)
    }
}
