// Stand-in for the story SDK's cart list spacing: a gap of the given pixels below every item but the last.
package com.fentavio.storyly.storylypresenter.cart.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class CartListItemSpacing(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = spacing
        }
    }
}
