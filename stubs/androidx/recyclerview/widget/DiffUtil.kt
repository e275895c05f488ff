// Stand-in for androidx.recyclerview (not served on Maven Central): compares two lists and tells an adapter which items were removed, inserted or changed.
package androidx.recyclerview.widget

class DiffUtil private constructor() {

    /** Says whether two items are the same entry and whether it still shows the same content. */
    abstract class ItemCallback<T> {
        abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

        abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean

        open fun getChangePayload(oldItem: T, newItem: T): Any? = null
    }

    companion object {
        /** Above this many item pairs the lists are not compared and the whole list is reported changed. */
        private const val MAX_PAIRS = 4_000_000

        /**
         * Reports the edits that turn oldList into newList to the adapter, from the end of the lists
         * backwards so that every reported position is still valid when it is applied. The edit
         * keeps the longest common run of same items; a moved item shows as removed and inserted.
         */
        internal fun <T> dispatchDiff(
            oldList: List<T>,
            newList: List<T>,
            callback: ItemCallback<T>,
            adapter: RecyclerView.Adapter<*>,
        ) {
            val n = oldList.size
            val m = newList.size
            if (n.toLong() * m > MAX_PAIRS) {
                adapter.notifyDataSetChanged()
                return
            }
            // common[i][j]: length of the longest common subsequence of oldList[i..] and newList[j..]
            val common = Array(n + 1) { IntArray(m + 1) }
            for (i in n - 1 downTo 0) {
                for (j in m - 1 downTo 0) {
                    common[i][j] = if (callback.areItemsTheSame(oldList[i], newList[j])) common[i + 1][j + 1] + 1
                    else maxOf(common[i + 1][j], common[i][j + 1])
                }
            }
            // Walk the forward path, then apply its steps from the end.
            val steps = ArrayList<IntArray>() // [kind, oldIndex, newIndex]: 0 keep, 1 remove, 2 insert
            var i = 0
            var j = 0
            while (i < n || j < m) {
                when {
                    i < n && j < m && callback.areItemsTheSame(oldList[i], newList[j]) &&
                        common[i][j] == common[i + 1][j + 1] + 1 -> { steps.add(intArrayOf(0, i, j)); i++; j++ }
                    j < m && (i == n || common[i][j + 1] >= common[i + 1][j]) -> { steps.add(intArrayOf(2, i, j)); j++ }
                    else -> { steps.add(intArrayOf(1, i, j)); i++ }
                }
            }
            for (step in steps.asReversed()) {
                val oldIndex = step[1]
                val newIndex = step[2]
                when (step[0]) {
                    0 -> if (!callback.areContentsTheSame(oldList[oldIndex], newList[newIndex])) {
                        adapter.notifyItemChanged(oldIndex, callback.getChangePayload(oldList[oldIndex], newList[newIndex]))
                    }
                    1 -> adapter.notifyItemRangeRemoved(oldIndex, 1)
                    2 -> adapter.notifyItemRangeInserted(oldIndex, 1)
                }
            }
        }
    }
}
