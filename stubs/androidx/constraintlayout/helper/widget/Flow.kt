// Stand-in for androidx.constraintlayout (not served on Maven Central): a helper that places the views it names one after another, wrapping to a new row when a row is full.
package androidx.constraintlayout.helper.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintHelper

class Flow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintHelper(context, attrs, defStyleAttr) {

    /** Runs after the layout has placed its children, from where this helper was placed. */
    internal fun arrange() {
        val container = parent as? View ?: return
        val rowWidth = container.width - container.paddingRight - left
        var x = 0
        var y = 0
        var rowHeight = 0
        for (id in referencedIds) {
            val view = container.findViewById<View>(id) ?: continue
            if (view.visibility == GONE) continue
            val w = view.measuredWidth
            val h = view.measuredHeight
            if (x > 0 && x + w > rowWidth) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            val l = left + x
            val t = top + y
            view.layout(l, t, l + w, t + h)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
    }
}
