/*
 * Shows cart items in a vertical, non-nested-scrolling list whose rows come from a CartListAdapter
 * built with the given config. Assigning onUpdateCart hands the callback to that adapter, and
 * setup gives it a copy of the items.
 */
package com.fentavio.storyly.storylypresenter.cart.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.managers.product.STRCartItem
import com.fentavio.storyly.util.DisplayUtil

@SuppressLint("ViewConstructor")
internal class CartListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    config: StorylyConfig
) : RecyclerView(context, attrs, defStyleAttr) {
    private val adapter = CartListAdapter(config = config)

    /**
     * The setter passes every new value, null included, to the adapter's updateCallback.
     */
    internal var onUpdateCart: ((item: STRCartItem, quantity: Int, callback: () -> Unit) -> Unit)? = null
        set(value) {
            field = value

            adapter.updateCallback = value
        }

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        setAdapter(adapter)
        isNestedScrollingEnabled = false
        updateItemSpacing()
    }

    // Spacing between cart items scales with the screen height
    fun updateItemSpacing() {
        // With a 1920-pixel screen height, spacing is 1920 × 0.01875 = 36 pixels, truncated by
        // toInt.
        val spacing = DisplayUtil.screenSize().height() * 0.01875
        addItemDecoration(CartListItemSpacing(spacing.toInt()))
    }

    /**
     * toList passes a copy, so later changes to the caller's list do not reach the adapter.
     */
    fun setup(items: List<STRCartItem>) =
        adapter.setItems(items.toList())
}
