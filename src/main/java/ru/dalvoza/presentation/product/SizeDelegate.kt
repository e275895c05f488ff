package ru.dalvoza.presentation.product

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dalvoza.ru.R
import kotlin.jvm.internal.Ref

/**
 * The card's sizes: one text per size; a tap reports the size's position to [itemClickListener].
 * The size [selected] returns is marked as selected.
 */
class SizeDelegate(
    context: Context,
    val itemClickListener: (Int) -> Unit,
    private val selected: () -> String?,
) : ListDelegate() {

    private val inflater = LayoutInflater.from(context)

    override fun isForItem(item: Any, items: List<Any>): Boolean = item is String

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val holder = SizeViewHolder(inflater.inflate(R.layout.item_text, parent, false) as TextView)
        // The sizes sit side by side, each as wide as its text.
        holder.itemView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.itemView.setOnClickListener(SizeClickListener(Ref.LongRef(), this, holder))
        return holder
    }

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (viewHolder.itemView as TextView).text = item as String
        viewHolder.itemView.isSelected = item == selected()
    }

    class SizeViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView) {
        fun c(): Int = adapterPosition
    }
}
