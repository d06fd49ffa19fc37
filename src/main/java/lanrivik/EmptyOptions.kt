/*
 * Singleton Options with no inner set, so flatten returns just itself.
 */
package lanrivik

object EmptyOptions : Options()
