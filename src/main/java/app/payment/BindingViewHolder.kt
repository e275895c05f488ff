/*
 * The item view is the binding's root, and the contravariant T lets a holder for a supertype bind
 * items of its subtypes.
 */
package app.payment

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

public abstract class BindingViewHolder<in T>(public val itemViewBinding: ViewBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {
    public abstract fun bind(item: T)
}
