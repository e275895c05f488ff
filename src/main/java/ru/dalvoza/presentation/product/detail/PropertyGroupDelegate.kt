/*
 * Renders one ProductPropertyGroups as a horizontal list of rows. Each GroupViewHolder builds its
 * own DelegationAdapter with a PropertyRowDelegate once, at creation, and onBindViewHolder only
 * swaps the items, so a recycled holder reuses its inner list.
 */
package ru.dalvoza.presentation.product.detail

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalvoza.domain.catalog.ProductPropertyGroups
import ru.dalvoza.feature_product.R
import ru.dalvoza.feature_product.databinding.ProductPropertyGroupBinding
import ru.dalvoza.presentation.base.DelegationAdapter

class PropertyGroupDelegate(
    context: Context
) : ListDelegate() {
    val inflater = LayoutInflater.from(context)

    override fun isForItem(item: Any, items: List<Any>): Boolean =
        item is ProductPropertyGroups

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder =
        GroupViewHolder(
            inflater.inflate(R.layout.product_property_group, parent, false)
        )

    override fun onBindViewHolder(
        item: Any, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        item as ProductPropertyGroups
        viewHolder as GroupViewHolder
        // properties is a list of property lists, and each inner list becomes one row handled by
        // PropertyRowDelegate.
        viewHolder.adapter.setItems(item.properties)
    }

    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ProductPropertyGroupBinding.bind(itemView)
        /**
         * One adapter per holder, so groups never share items.
         */
        val adapter = DelegationAdapter()

        init {
            val context = itemView.context
            // The layout's root is itself the RecyclerView, so the layout manager and adapter are
            // set on it directly.
            binding.root.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = this@GroupViewHolder.adapter.apply { delegatesManager() += PropertyRowDelegate(context) }
            }
        }
    }
}
