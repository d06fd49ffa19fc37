package selvebex

/**
 * An item with a name and [Describable].
 */
abstract class DescribedItem {
    /**
     * Reading describable, description or toString before this is assigned throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var describedBy: Describable

    /**
     * The [Describable] of this item.
     */
    open val describable: Describable
        get() = describedBy

    /**
     * The name of this item, set by the subclass.
     */
    protected lateinit var name: String

    /**
     * The description of [describable].
     */
    public open val description: String
        get() = describable.description

    /**
     * @return the name, followed by the description in parentheses when it is not empty.
     */
    override fun toString(): String {
        val s = description
        // For example, name "a" with description "b" gives "a (b)".
        return if (s.length > 0) "$name ($s)" else name
    }
}
