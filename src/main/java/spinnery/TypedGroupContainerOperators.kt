package spinnery

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * The same += and -= shorthand for GroupAdapter over any GroupieViewHolder subtype, each forwarding to one call.
 */
operator fun GroupAdapter<out GroupieViewHolder>.minusAssign(groups: Collection<Group>) =
    this.removeAll(groups)

operator fun GroupAdapter<out GroupieViewHolder>.minusAssign(element: Group) =
    this.remove(element)

operator fun GroupAdapter<out GroupieViewHolder>.plusAssign(groups: Collection<Group>) =
    this.addAll(groups)

operator fun GroupAdapter<out GroupieViewHolder>.plusAssign(element: Group) =
    this.add(element)
