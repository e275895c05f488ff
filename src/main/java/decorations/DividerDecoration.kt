/*
 * Adapts ListDividerDecoration to a PositionCheck. The wrapper builds one inner divider from the
 * theme at construction and forwards setDrawable, offsets and drawing to it, so the item reported
 * as last gets neither a bottom offset nor a line.
 */
package decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import decoration.ListDividerDecoration
import decoration.PositionCheck

/**
 * A drawable divider below every item of a vertical list except the one positionCheck reports as
 * last.
 */
class DividerDecoration(context: Context, positionCheck: PositionCheck) : RecyclerView.ItemDecoration() {

    /**
     * A position is skipped exactly when positionCheck reports it as last, so every other item
     * gets a divider.
     */
    private val divider = ListDividerDecoration(context) { positionCheck.isLastPosition(it) }

    fun setDrawable(drawable: Drawable) {
        divider.setDrawable(drawable)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        divider.getItemOffsets(outRect, view, parent, state)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        divider.onDraw(c, parent, state)
    }
}
