/*
 * Binds each list item to its holder and attaches a click listener that carries the holder and
 * item; subclasses supply the holder creation and the diffing.
 */
package app.payment

import androidx.recyclerview.widget.ListAdapter

abstract class BaseListAdapter<Model, VH : BindingViewHolder<Model>, T>(
    val cardPositionListener: CardPositionListener,
    diffUtilCallback: ModelAdapter<Model>
) : ListAdapter<Model, VH>(diffUtilCallback) {

    final override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        holder.itemView.setOnClickListener(ItemClickListener(holder, item!!, 0))
    }
}
