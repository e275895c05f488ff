/*
 * List delegate for TextItem rows, where each row is a TextView showing the item's name with its
 * icon at the start edge. createViewHolder attaches a TextItemClickListener with its own
 * Ref.LongRef to each holder. onBindViewHolder refreshes clickability, text and icon from the
 * bound item, because holders are reused across items.
 */
package ru.dalvoza.presentation.product

import adapter.ListDelegate
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dalvoza.ru.R
import databinding.ItemTextBinding
import kotlin.jvm.internal.Ref

class TextItemAdapter(
    context: Context,
    val itemClickListener: (Int) -> Unit,
) : ListDelegate() {

    private val inflater = LayoutInflater.from(context)

    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is TextItem
    }

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_text, parent, false)
        val holder = TextViewHolder(view)
        holder.itemView.setOnClickListener(TextItemClickListener(Ref.LongRef(), this, holder))
        return holder
    }

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        item as TextItem
        viewHolder as TextViewHolder

        // This is set on every bind because setOnClickListener in createViewHolder made the view
        // clickable. The selected row stops taking clicks.
        viewHolder.itemView.isClickable = !item.selected

        viewHolder.views.textView.text = item.name
        // This is the relative variant, so the icon goes on the start side, which is the right
        // side in right-to-left layouts, and it is sized to its intrinsic bounds.
        viewHolder.views.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null)
    }

    class TextViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        val views: ItemTextBinding

        init {
            // The inflated item_text root must be a TextView, or construction throws
            // ClassCastException.
            val textView = itemView as TextView
            views = ItemTextBinding(textView, textView)
        }
    }

    class TextItem(
        val key: String,
        val name: String,
        val icon: Drawable,
        val selected: Boolean,
    )
}
