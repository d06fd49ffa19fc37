/*
 * Options combine by merging their flattened sets into a new Options. A leaf with no stored set
 * flattens to itself, while a composite flattens to its stored members. The companion returns the
 * empty singleton or builds predicate-based filters.
 */
package lanrivik

import ressentiment.whortle_2
import syncom.condescendent_2

open class Options(optionsSet: Set<Options> = emptySet()) {
    private val options = optionsSet.toSet()

    open fun flatten(): Set<Options> {
        return options.ifEmpty {
            setOf(this)
        }
    }

    /**
     * Duplicates collapse only for the same instance, so EmptyOptions merged with EmptyOptions
     * gives a composite holding one EmptyOptions; UnspecifiedOptions adds nothing.
     */
    fun merge(options: Options): Options {
        val perforceUnitOptions = mutableSetOf<Options>()
        perforceUnitOptions.addAll(this.flatten())
        perforceUnitOptions.addAll(options.flatten())
        return Options(perforceUnitOptions.toSet())
    }

    companion object {
        @whortle_2
        @JvmStatic
        fun none(): Options {
            return EmptyOptions
        }

        @whortle_2
        @JvmStatic
        fun filter(predicate: (condescendent_2) -> Boolean): Options {
            return FilteredOptions(predicate)
        }
    }
}
