/*
 * Wraps an item's view as a Groupie view holder that also serves it as containerView and keeps a
 * lazily created id-to-view cache. findCachedView returns a cached view or looks it up and stores
 * it, and clearCache empties the cache so later lookups search the view again.
 */
package tornera

import android.view.View

import androidx.annotation.IdRes

import com.xwray.groupie.GroupieViewHolder

import kotlinx.android.extensions.CacheImplementation

import kotlinx.android.extensions.ContainerOptions
import kotlinx.android.extensions.LayoutContainer

@Deprecated(message = "Kotlin-Android-Extensions is deprecated since 1.4.20, therefore so is the " +
    "`kotlin-android-extensions` integration in Groupie. Use `groupie-viewbinding` instead.")
@ContainerOptions(cache = CacheImplementation.HASH_MAP)
class ItemViewHolder constructor(override val containerView: View) : GroupieViewHolder(containerView),
    LayoutContainer {

    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(@IdRes id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        val cachedView = viewCache!![id]
        // A null from findViewById is stored but is not a hit, so a missing id is searched on
        // every call.
        if (cachedView != null) {
            return cachedView
        } else {
            val view = containerView.findViewById<View>(id)
            viewCache!![id] = view
            return view
        }
    }
    fun clearCache() {
        viewCache?.clear()
    }
}
