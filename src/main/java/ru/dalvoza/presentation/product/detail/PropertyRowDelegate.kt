/*
 * Renders a list of ProductProperty as one row: a vertical list whose items are drawn by
 * PropertyDelegate. Like the group holder, each RowViewHolder wires its adapter once in init, and
 * binding only replaces the items.
 */
package ru.dalvoza.presentation.product.detail

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalvoza.domain.catalog.ProductProperty
import ru.dalvoza.feature_product.R
import ru.dalvoza.feature_product.databinding.ProductPropertyRowBinding
import ru.dalvoza.presentation.base.DelegationAdapter

class PropertyRowDelegate(context: Context): ListDelegate() {
    val inflater = LayoutInflater.from(context)

    /**
     * The element check stands in for the erased type argument. An empty list also matches, since
     * all is true when there are no elements.
     */
    override fun isForItem(item: Any, items: List<Any>): Boolean =
            item is List<*> && item.all { it is ProductProperty }

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder =
            RowViewHolder(
                inflater.inflate(R.layout.product_property_row, parent, false)
            )

    override fun onBindViewHolder(
        item: Any,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Unchecked cast, relying on isForItem having checked every element.
        item as List<ProductProperty>
        viewHolder as RowViewHolder
        viewHolder.adapter.setItems(item)
    }

    class RowViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding = ProductPropertyRowBinding.bind(itemView)
        val adapter = DelegationAdapter()

        init {
            val context = itemView.context
            binding.root.apply {
                // Vertical inside the group's horizontal list, so each row is a column of
                // properties.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                this.adapter = this@RowViewHolder.adapter.apply { delegatesManager() += PropertyDelegate(context) }
            }
        }
    }
}
