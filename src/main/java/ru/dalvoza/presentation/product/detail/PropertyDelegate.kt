/*
 * Renders one ProductProperty as a name above its values, for the innermost list built by
 * PropertyRowDelegate.
 */
package ru.dalvoza.presentation.product.detail

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.dalvoza.domain.catalog.ProductProperty
import ru.dalvoza.feature_product.R
import ru.dalvoza.feature_product.databinding.ProductPropertyBinding

class PropertyDelegate(context: Context): ListDelegate() {
    val inflater = LayoutInflater.from(context)

    /**
     * The adapter asks this before binding, which is what makes the casts in onBindViewHolder
     * hold.
     */
    override fun isForItem(item: Any, items: List<Any>): Boolean =
        item is ProductProperty

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder =
        PropertyViewHolder(
            inflater.inflate(R.layout.product_property, parent, false)
        )

    override fun onBindViewHolder(
        item: Any,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        item as ProductProperty
        viewHolder as PropertyViewHolder
        viewHolder.binding.run {
            nameView.text = item.name
            // Each entry of values goes on its own line. After the fragment's merge, an entry may
            // already hold several values joined with commas, such as "red, blue" then "green".
            valuesView.text = item.values.joinToString("\n")
        }
    }

    class PropertyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding = ProductPropertyBinding.bind(itemView)
    }
}
