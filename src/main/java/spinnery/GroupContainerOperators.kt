/*
 * Gives Groupie Sections += and -= operators for a single Group or a collection, each forwarding
 * to one Section call.
 */
package spinnery

import com.xwray.groupie.Group
import com.xwray.groupie.Section

operator fun Section.minusAssign(groups: Collection<Group>) =
    this.removeAll(groups)

operator fun Section.minusAssign(element: Group) =
    this.remove(element)

operator fun Section.plusAssign(groups: Collection<Group>) =
    this.addAll(groups)

operator fun Section.plusAssign(element: Group) =
    this.add(element)
