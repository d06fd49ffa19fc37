/*
 * Options subclass carrying a predicate; flatten yields only this instance.
 */
package lanrivik

import syncom.condescendent_2

class FilteredOptions(val predicate: (condescendent_2) -> Boolean) : Options()
