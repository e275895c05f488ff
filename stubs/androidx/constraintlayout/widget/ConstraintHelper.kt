// Stand-in for androidx.constraintlayout (not served on Maven Central): an invisible helper view that names sibling views by id.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class ConstraintHelper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** Ids of the views named by the constraint_referenced_ids attribute ("id1,id2,..."). */
    protected val referencedIds: IntArray = readReferencedIds(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    private companion object {
        fun readReferencedIds(context: Context, attrs: AttributeSet?): IntArray {
            if (attrs == null) return IntArray(0)
            val names = (0 until attrs.attributeCount)
                .firstOrNull { attrs.getAttributeName(it) == "constraint_referenced_ids" }
                ?.let { attrs.getAttributeValue(it) } ?: return IntArray(0)
            return names.split(',').map { it.trim() }.filter { it.isNotEmpty() }
                .map { context.resources.getIdentifier(it, "id", context.packageName) }
                .filter { it != 0 }
                .toIntArray()
        }
    }
}
