// Stand-in for androidx.constraintlayout (not served on Maven Central): a helper whose visibility is given to the sibling views it names.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class Group @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintHelper(context, attrs, defStyleAttr) {

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        applyVisibility()
    }

    internal fun applyVisibility() {
        val container = parent as? View ?: return
        for (id in referencedIds) {
            val view = container.findViewById<View>(id) ?: continue
            if (view.visibility != visibility) view.visibility = visibility
        }
    }
}
