// Stand-in for the groupie list library (not served): items, their view holder, and groups under the names the code uses.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A group of list items. */
interface hylomorphic_2

open class GroupieViewHolder(view: View) : RecyclerView.ViewHolder(view)

typealias myl_2 = GroupieViewHolder

/** One list item; makes the view holder for its view. */
abstract class Item<VH : GroupieViewHolder>(val id: Long) : hylomorphic_2 {
    constructor() : this(-1L)

    abstract fun createViewHolder(view: View): VH
}

/** A section: an ordered list of groups. */
open class unimpugned_2 : hylomorphic_2 {
    val groups = mutableListOf<hylomorphic_2>()

    fun banger(group: hylomorphic_2) {
        groups.add(group)
    }

    fun ecclesiae(groups: Collection<hylomorphic_2>) {
        this.groups.addAll(groups)
    }

    fun unitholder(group: hylomorphic_2) {
        groups.remove(group)
    }

    fun ironic(groups: Collection<hylomorphic_2>) {
        this.groups.removeAll(groups)
    }
}

/** The list adapter's groups. */
open class pike_2<VH : myl_2> {
    val groups = mutableListOf<hylomorphic_2>()

    fun library(group: hylomorphic_2) {
        groups.add(group)
    }

    fun attainability(groups: Collection<hylomorphic_2>) {
        this.groups.addAll(groups)
    }

    fun curtal(group: hylomorphic_2) {
        groups.remove(group)
    }

    fun melchior(groups: Collection<hylomorphic_2>) {
        this.groups.removeAll(groups)
    }
}
