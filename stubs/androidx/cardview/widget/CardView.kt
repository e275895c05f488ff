// Stand-in for androidx.cardview (not served on Maven Central): a FrameLayout drawn on a rounded card background.
package androidx.cardview.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

/** Reads cardBackgroundColor and cardCornerRadius from the layout; white with square corners otherwise. */
open class CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val card = GradientDrawable().apply {
        setColor(readColor(attrs, "cardBackgroundColor") ?: Color.WHITE)
        cornerRadius = readDimension(attrs, "cardCornerRadius") ?: 0f
    }

    init {
        background = card
        clipToOutline = true
    }

    fun setCardBackgroundColor(color: Int) {
        card.setColor(color)
        invalidate()
    }

    private fun indexOf(attrs: AttributeSet?, name: String): Int? =
        attrs?.let { a -> (0 until a.attributeCount).firstOrNull { a.getAttributeName(it) == name } }

    private fun readColor(attrs: AttributeSet?, name: String): Int? {
        val i = indexOf(attrs, name) ?: return null
        val resId = attrs!!.getAttributeResourceValue(i, 0)
        return if (resId != 0) context.getColor(resId)
        else attrs.getAttributeValue(i)?.let { runCatching { Color.parseColor(it) }.getOrNull() }
    }

    private fun readDimension(attrs: AttributeSet?, name: String): Float? {
        val i = indexOf(attrs, name) ?: return null
        val resId = attrs!!.getAttributeResourceValue(i, 0)
        if (resId != 0) return resources.getDimension(resId)
        val match = Regex("([0-9.]+)(dip|dp|sp|px)").matchEntire(attrs.getAttributeValue(i) ?: return null) ?: return null
        val unit = when (match.groupValues[2]) {
            "px" -> TypedValue.COMPLEX_UNIT_PX
            "sp" -> TypedValue.COMPLEX_UNIT_SP
            else -> TypedValue.COMPLEX_UNIT_DIP
        }
        return TypedValue.applyDimension(unit, match.groupValues[1].toFloat(), resources.displayMetrics)
    }
}
