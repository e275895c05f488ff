// Stand-in for androidx.recyclerview (not served on Maven Central): lays out the visible items in rows of spanCount cells.
package androidx.recyclerview.widget

import android.content.Context

open class GridLayoutManager(context: Context?, private val spanCount: Int) : LinearLayoutManager(context, VERTICAL, false) {

    var spanSizeLookup: SpanSizeLookup = object : SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = 1
    }

    internal override val spanTotal: Int get() = spanCount

    internal override fun spanOf(position: Int): Int = spanSizeLookup.getSpanSize(position).coerceIn(1, spanCount)

    internal override fun rowEnd(start: Int, count: Int): Int {
        var used = spanOf(start)
        var position = start + 1
        while (position < count && used + spanOf(position) <= spanCount) {
            used += spanOf(position)
            position++
        }
        return position
    }

    internal override fun rowStartOf(position: Int): Int {
        var rowStart = 0
        val count = position + 1
        while (true) {
            val next = rowEnd(rowStart, count)
            if (next > position) return rowStart
            rowStart = next
        }
    }

    /** How many of the spanCount cells the item at a position takes. */
    abstract class SpanSizeLookup {
        abstract fun getSpanSize(position: Int): Int
    }
}
