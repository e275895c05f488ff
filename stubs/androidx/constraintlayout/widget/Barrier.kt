// Stand-in for androidx.constraintlayout (not served on Maven Central): a helper marking the edge of the views it names; this layout does not solve constraints, so it only holds them.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet

class Barrier @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintHelper(context, attrs, defStyleAttr)
