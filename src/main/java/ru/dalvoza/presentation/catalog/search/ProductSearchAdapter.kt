/*
 * Renders Category items as search rows that show a name and a formatted amount, and reports row
 * clicks by position. createViewHolder inflates and binds each row once and attaches its click
 * handler. onBindViewHolder then fills the text for each item, using the formatter stored on the
 * holder.
 */
package ru.dalvoza.presentation.catalog.search

import databinding.SearchItemBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import adapter.ListDelegate

import ru.dalvoza.R
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.domain.catalog.Category

class ProductSearchAdapter(
    context: Context,
    private val viewFormatter: NumberFormatter,
    val itemClickListener: (Int) -> Unit
) : ListDelegate() {

    private val inflater = LayoutInflater.from(context)

    override fun isForItem(item: Any, items: MutableList<Any>) = (item is Category)

    override fun createViewHolder(parent: RecyclerView) =
        ProductViewHolder(
            inflater.inflate(R.layout.search_item, parent, false), viewFormatter
        ).also { vh ->
            vh.itemView.setOnClickListener {
                // The position is read at click time, so it follows later list changes;
                // RecyclerView returns NO_POSITION (-1) if the holder is not bound at that moment.
                itemClickListener(vh.bindingAdapterPosition)
            }
        }

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Both casts rely on isForItem having matched a Category and on the holder coming from
        // createViewHolder.
        val product = item as Category
        val holder = viewHolder as ProductViewHolder
        with(holder.binding) {
            productName.text = product.name
            itemSum.text = holder.viewFormatter.formatNumber(product.amount)
        }
    }

    class ProductViewHolder(itemView: View, v: NumberFormatter) : RecyclerView.ViewHolder(itemView) {
        val binding = SearchItemBinding.bind(itemView)
        val viewFormatter = v
    }
}
