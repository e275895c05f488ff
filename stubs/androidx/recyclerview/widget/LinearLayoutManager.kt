// Stand-in for androidx.recyclerview (not served on Maven Central): lays out the visible items in one scrolling row or column.
package androidx.recyclerview.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup

open class LinearLayoutManager @JvmOverloads constructor(
    context: Context?,
    private val orientation: Int = VERTICAL,
    reverseLayout: Boolean = false,
) : RecyclerView.LayoutManager() {

    /** The first laid-out row's adapter position, and how far its leading edge lies past the start edge (0 or less). */
    private var anchorPosition = 0
    private var anchorOffset = 0
    private var pendingPosition = RecyclerView.NO_POSITION

    init {
        // Items are always laid out from the start edge here.
        check(!reverseLayout) { "reverseLayout is not supported by this stand-in" }
    }

    override fun e(): Boolean = orientation == HORIZONTAL

    override fun f(): Boolean = orientation == VERTICAL

    override fun scrollToPosition(position: Int) {
        pendingPosition = position
        mRecyclerView?.requestLayout()
    }

    /** findFirstVisibleItemPosition: the smallest adapter position whose view shows inside the list. */
    fun W0(): Int {
        val rv = mRecyclerView ?: return RecyclerView.NO_POSITION
        val vertical = orientation == VERTICAL
        val start = if (vertical) rv.paddingTop else rv.paddingLeft
        val end = if (vertical) rv.height - rv.paddingBottom else rv.width - rv.paddingRight
        return rv.attachedItemHolders()
            .filter {
                val v = it.itemView
                if (vertical) v.bottom > start && v.top < end else v.right > start && v.left < end
            }
            .minOfOrNull { it.adapterPosition } ?: RecyclerView.NO_POSITION
    }

    override fun offsetContent(delta: Int) {
        anchorOffset -= delta
    }

    internal open val spanTotal: Int get() = 1

    internal open fun spanOf(position: Int): Int = 1

    /** The first position after the row that starts at start. */
    internal open fun rowEnd(start: Int, count: Int): Int = start + 1

    /** The first position of the row that holds position. */
    internal open fun rowStartOf(position: Int): Int = position

    override fun fill(recyclerView: RecyclerView, width: Int, height: Int) {
        fillFrom(recyclerView, width, height, true)
    }

    private fun fillFrom(rv: RecyclerView, width: Int, height: Int, mayPullBack: Boolean) {
        val count = rv.adapterItemCount()
        val vertical = orientation == VERTICAL
        val start = if (vertical) rv.paddingTop else rv.paddingLeft
        val end = if (vertical) height - rv.paddingBottom else width - rv.paddingRight
        val crossStart = if (vertical) rv.paddingLeft else rv.paddingTop
        val crossSize = maxOf(0, if (vertical) width - rv.paddingLeft - rv.paddingRight else height - rv.paddingTop - rv.paddingBottom)
        if (pendingPosition != RecyclerView.NO_POSITION) {
            anchorPosition = pendingPosition
            anchorOffset = 0
            pendingPosition = RecyclerView.NO_POSITION
        }
        anchorPosition = rowStartOf(anchorPosition.coerceIn(0, count - 1))
        // Rows before the anchor come into view when the content moved towards the end.
        while (anchorOffset > 0 && anchorPosition > 0) {
            val previous = rowStartOf(anchorPosition - 1)
            anchorOffset -= measureRow(rv, previous, count, crossSize, end - start).size
            anchorPosition = previous
        }
        if (anchorPosition == 0 && anchorOffset > 0) anchorOffset = 0
        // Rows wholly before the start edge are measured, then given back unshown.
        while (anchorOffset < 0 && anchorPosition < count) {
            val row = measureRow(rv, anchorPosition, count, crossSize, end - start)
            if (anchorOffset + row.size > 0) break
            rv.scrapItemViews(row.views)
            anchorOffset += row.size
            anchorPosition = row.end
        }
        if (anchorPosition >= count) {
            anchorPosition = rowStartOf(count - 1)
            anchorOffset = 0
        }

        var position = anchorPosition
        var offset = start + anchorOffset
        var firstVisible = -1
        var firstVisibleOffset = 0
        while (position < count && offset < end) {
            val row = measureRow(rv, position, count, crossSize, end - start)
            for (i in row.views.indices) {
                val child = row.views[i]
                val lp = child.layoutParams as RecyclerView.LayoutParams
                val insets = lp.mDecorInsets
                if (vertical) {
                    val left = crossStart + row.crossOffsets[i] + insets.left + lp.leftMargin
                    val top = offset + insets.top + lp.topMargin
                    child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                } else {
                    val left = offset + insets.left + lp.leftMargin
                    val top = crossStart + row.crossOffsets[i] + insets.top + lp.topMargin
                    child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                }
            }
            if (firstVisible < 0 && offset + row.size > start) {
                firstVisible = position
                firstVisibleOffset = offset - start
            }
            offset += row.size
            position = row.end
        }
        if (position >= count && offset < end && (anchorPosition > 0 || anchorOffset < 0) && mayPullBack) {
            // Scrolled past the last item: pull the content back so that it ends at the end edge.
            anchorOffset += end - offset
            fillFrom(rv, width, height, false)
            return
        }
        if (firstVisible >= 0) {
            anchorPosition = firstVisible
            anchorOffset = firstVisibleOffset
        }
    }

    private class Row(val views: List<View>, val crossOffsets: IntArray, val size: Int, val end: Int)

    private fun measureRow(rv: RecyclerView, start: Int, count: Int, crossSize: Int, mainSize: Int): Row {
        val end = rowEnd(start, count)
        val cell = crossSize / spanTotal
        val views = ArrayList<View>()
        val crossOffsets = IntArray(end - start)
        var usedSpans = 0
        var size = 0
        for (position in start until end) {
            val child = rv.obtainItemView(position)
            val span = spanOf(position)
            crossOffsets[position - start] = usedSpans * cell
            size = maxOf(size, measureChild(rv, child, span * cell, mainSize))
            usedSpans += span
            views.add(child)
        }
        return Row(views, crossOffsets, size, end)
    }

    /** Measures a child into a cell of crossSize and returns its size along the scroll axis, with decorations and margins. */
    private fun measureChild(rv: RecyclerView, child: View, crossSize: Int, mainSize: Int): Int {
        val vertical = orientation == VERTICAL
        val insets = rv.itemDecorInsets(child)
        val lp = child.layoutParams as RecyclerView.LayoutParams
        val crossUsed = if (vertical) insets.left + insets.right + lp.leftMargin + lp.rightMargin
        else insets.top + insets.bottom + lp.topMargin + lp.bottomMargin
        val mainUsed = if (vertical) insets.top + insets.bottom + lp.topMargin + lp.bottomMargin
        else insets.left + insets.right + lp.leftMargin + lp.rightMargin
        val crossSpec = spec(if (vertical) lp.width else lp.height, maxOf(0, crossSize - crossUsed), false)
        val mainSpec = spec(if (vertical) lp.height else lp.width, maxOf(0, mainSize - mainUsed), true)
        if (vertical) child.measure(crossSpec, mainSpec) else child.measure(mainSpec, crossSpec)
        return (if (vertical) child.measuredHeight else child.measuredWidth) + mainUsed
    }

    private fun spec(dimension: Int, available: Int, scrollAxis: Boolean): Int = when {
        dimension >= 0 -> View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY)
        dimension == ViewGroup.LayoutParams.MATCH_PARENT && (!scrollAxis || available < RecyclerView.UNBOUNDED / 2) ->
            View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY)
        scrollAxis -> View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        else -> View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST)
    }

    companion object {
        const val HORIZONTAL = RecyclerView.HORIZONTAL
        const val VERTICAL = RecyclerView.VERTICAL
    }
}
