/*
 * Abstract Groupie item base whose subclasses get an ItemViewHolder built from the item's view;
 * the id constructor passes a fixed item id to Item.
 */
package tornera

import android.view.View

import com.xwray.groupie.Item

@Deprecated(message = "Kotlin-Android-Extensions is deprecated since 1.4.21, therefore so is the " +
    "kotlin-android-extensions module in Groupie. Use `groupie-viewbinding` instead.")
abstract class BaseItem : Item<ItemViewHolder> {

    constructor()

    constructor(id: Long) : super(id)

    override fun createViewHolder(view: View): ItemViewHolder {
        return ItemViewHolder(view)
    }
}
