package adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Delegate for list-backed adapters with typed callbacks: the items object is taken as a List and
 * the element at the position goes to isForViewType and onBindViewHolder.
 */
abstract class ListDelegateAdapter<T : Any> : AdapterDelegate() {

    abstract fun isForViewType(item: T, items: List<T>): Boolean

    abstract fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(item: T, holder: RecyclerView.ViewHolder, payloads: List<Any>)

    @Suppress("UNCHECKED_CAST")
    final override fun isForViewType(position: Int, parent: Any): Boolean {
        val items = parent as List<T>
        return isForViewType(items[position], items)
    }

    final override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder = onCreateViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    final override fun onBindViewHolder(
        parent: Any,
        index: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        onBindViewHolder((parent as List<T>)[index], viewHolder, payloads)
    }
}
