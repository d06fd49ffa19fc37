package selvebex

/**
 * Something that has a description.
 */
interface Describable {

    /**
     * DescribedItem.toString shows this in parentheses only when it is not empty.
     */
    val description: String
}
