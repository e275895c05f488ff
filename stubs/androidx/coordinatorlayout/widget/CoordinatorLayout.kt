// Stand-in for androidx.coordinatorlayout (not served on Maven Central): a FrameLayout whose children's behaviors may place them and take their touches.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class CoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var touchTarget: View? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            behaviorOf(child)?.onLayoutChild(this, child, layoutDirection)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) touchTarget = null
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (behaviorOf(child)?.onInterceptTouchEvent(this, child, ev) == true) {
                touchTarget = child
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val child = touchTarget ?: return super.onTouchEvent(ev)
        val handled = behaviorOf(child)?.onTouchEvent(this, child, ev) ?: false
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) touchTarget = null
        return handled
    }

    @Suppress("UNCHECKED_CAST")
    private fun behaviorOf(child: View): Behavior<View>? = (child.layoutParams as? LayoutParams)?.behavior as Behavior<View>?

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams = when (lp) {
        is MarginLayoutParams -> LayoutParams(lp)
        else -> LayoutParams(lp)
    }

    open class LayoutParams : FrameLayout.LayoutParams {
        var behavior: Behavior<*>? = null

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: MarginLayoutParams) : super(source)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    /** Places a child and takes its touches on the layout's behalf. */
    abstract class Behavior<V : View> {
        /** Called after the layout placed child; true when the behavior moved it. */
        open fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean = false

        open fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean = false

        open fun onTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean = false
    }
}
