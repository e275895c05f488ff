// Stand-in for androidx.constraintlayout (not served on Maven Central): a layout that stacks its children like a FrameLayout and applies the few constraints the app sets in code.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.helper.widget.Flow

/** Children are placed by their gravity and margins; of the constraints, packed horizontal chains from the start edge and bottom-to-bottom are applied. */
open class ConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Groups show or hide the views they name before the children are measured.
        for (i in 0 until childCount) (getChildAt(i) as? Group)?.applyVisibility()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for (i in 0 until childCount) (getChildAt(i) as? Flow)?.arrange()
        applyConstraints()
    }

    /**
     * Moves the children whose params carry the constraints set in code: a horizontal chain that
     * starts at this layout's start edge (each link's u naming the next view) is centred as one
     * packed row, and a view constrained bottom-to-bottom sits on that view's bottom edge, above
     * its bottom margin.
     */
    private fun applyConstraints() {
        for (i in 0 until childCount) {
            val head = getChildAt(i)
            val lp = head.layoutParams as? LayoutParams ?: continue
            if (lp.t != LayoutParams.PARENT_ID) continue
            val chain = generateSequence(head) { view ->
                (view.layoutParams as LayoutParams).u.takeIf { it != LayoutParams.UNSET }?.let { findViewById<View>(it) }
            }.take(childCount).toList()
            val total = chain.sumOf { it.width + (it.layoutParams as LayoutParams).let { p -> p.marginStart + p.marginEnd } }
            var x = paddingLeft + (width - paddingLeft - paddingRight - total) / 2
            for (view in chain) {
                val p = view.layoutParams as LayoutParams
                x += p.marginStart
                view.offsetLeftAndRight(x - view.left)
                x += view.width + p.marginEnd
            }
        }
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            val lp = view.layoutParams as? LayoutParams ?: continue
            if (lp.l == LayoutParams.UNSET) continue
            val edge = if (lp.l == LayoutParams.PARENT_ID) height - paddingBottom
            else findViewById<View>(lp.l)?.bottom ?: continue
            view.offsetTopAndBottom(edge - lp.bottomMargin - view.bottom)
        }
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams = when (lp) {
        is MarginLayoutParams -> LayoutParams(lp)
        else -> LayoutParams(lp)
    }

    /**
     * The constraint fields the app sets, under the names its shrunk code uses: l is
     * bottomToBottom, s startToEnd, t startToStart, u endToStart, v endToEnd and J
     * horizontalChainStyle. Ids name sibling views; PARENT_ID (0) names this layout.
     */
    open class LayoutParams : FrameLayout.LayoutParams {
        @JvmField var l: Int = UNSET
        @JvmField var s: Int = UNSET
        @JvmField var t: Int = UNSET
        @JvmField var u: Int = UNSET
        @JvmField var v: Int = UNSET
        @JvmField var J: Int = CHAIN_SPREAD

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: MarginLayoutParams) : super(source)
        constructor(source: ViewGroup.LayoutParams) : super(source)

        companion object {
            const val PARENT_ID = 0
            const val UNSET = -1
            const val CHAIN_SPREAD = 0
            const val CHAIN_SPREAD_INSIDE = 1
            const val CHAIN_PACKED = 2
        }
    }
}
