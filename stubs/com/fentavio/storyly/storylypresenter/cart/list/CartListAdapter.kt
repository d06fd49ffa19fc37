// Stand-in for the story SDK's cart list adapter: one plain text row per item.
package com.fentavio.storyly.storylypresenter.cart.list

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.managers.product.STRCartItem

internal class CartListAdapter(private val config: StorylyConfig) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<STRCartItem> = emptyList()

    var updateCallback: ((item: STRCartItem, quantity: Int, callback: () -> Unit) -> Unit)? = null

    fun setItems(items: List<STRCartItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].toString()
    }
}
