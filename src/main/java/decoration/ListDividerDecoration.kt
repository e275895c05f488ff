package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a divider below every item of a vertical list except the positions [skip] accepts: either a
 * drawable (the theme's list divider until [setDrawable]) or a blank space of [space] pixels. With
 * [includeSides] a space divider also puts half of [space] on each side of the item, for grids.
 */
class ListDividerDecoration private constructor(
    private var divider: Drawable?,
    private val space: Int,
    private val includeSides: Boolean,
    private val skip: (Int) -> Boolean,
) : RecyclerView.ItemDecoration() {

    constructor(context: Context, skip: (Int) -> Boolean) : this(themeDivider(context), 0, false, skip)

    constructor(space: Int, includeSides: Boolean, skip: (Int) -> Boolean) : this(null, space, includeSides, skip)

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val side = if (includeSides) space / 2 else 0
        val bottom = when {
            position == RecyclerView.NO_POSITION || skip(position) -> 0
            divider != null -> divider!!.intrinsicHeight.coerceAtLeast(0)
            else -> space
        }
        outRect.set(side, 0, side, bottom)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || skip(position)) continue
            val top = child.bottom
            d.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + d.intrinsicHeight)
            d.draw(c)
        }
    }

    private companion object {
        fun themeDivider(context: Context): Drawable? =
            context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
                try {
                    getDrawable(0)
                } finally {
                    recycle()
                }
            }
    }
}
