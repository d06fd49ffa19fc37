/*
 * Singleton Options that flattens to an empty set, so it adds nothing when merged.
 */
package lanrivik

object UnspecifiedOptions : Options() {
    private val noOptions = setOf<Options>()

    override fun flatten(): Set<Options> {
        return noOptions
    }
}
