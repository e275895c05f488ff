// Stand-in for androidx.recyclerview (not served on Maven Central): an adapter over a submitted list that reports each new list's differences.
package androidx.recyclerview.widget

abstract class ListAdapter<T, VH : RecyclerView.ViewHolder> protected constructor(
    private val diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {

    /** The list shown now; it is replaced, never changed in place. */
    var currentList: List<T> = emptyList()
        private set

    /** Shows newList. The comparison runs on the calling thread, so the adapter is up to date on return. */
    fun submitList(newList: List<T>?) {
        val previous = currentList
        val next = newList?.toList() ?: emptyList()
        currentList = next
        when {
            previous.isEmpty() && next.isNotEmpty() -> notifyItemRangeInserted(0, next.size)
            next.isEmpty() && previous.isNotEmpty() -> notifyItemRangeRemoved(0, previous.size)
            else -> DiffUtil.dispatchDiff(previous, next, diffCallback, this)
        }
    }

    protected fun getItem(position: Int): T = currentList[position]

    override fun getItemCount(): Int = currentList.size
}
