// Stand-in for com.google.android.material (not served on Maven Central): keeps a sheet at the bottom of a CoordinatorLayout collapsed, half or fully expanded, or hidden, and lets it be dragged.
package com.google.android.material.bottomsheet

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlin.math.abs

/** K and G are setState and setHideable, and J is skipCollapsed, under the names the app's shrunk code uses. */
open class BottomSheetBehavior<V : View> : CoordinatorLayout.Behavior<V>() {

    private val callbacks = ArrayList<BottomSheetCallback>()
    private var sheet: V? = null
    private var parentHeight = 0
    private var downY = 0f
    private var lastY = 0f
    private var dragging = false

    var state: Int = STATE_COLLAPSED
        set(value) {
            if (value == STATE_HIDDEN && !isHideable) return
            field = value
            val view = sheet ?: return
            moveTo(view, topFor(value, view))
            for (callback in callbacks.toList()) callback.onStateChanged(view, value)
        }

    var skipCollapsed: Boolean = false

    /** skipCollapsed. */
    var J: Boolean
        get() = skipCollapsed
        set(value) {
            skipCollapsed = value
        }

    var isHideable: Boolean = false

    var isDraggable: Boolean = true

    /** The height the collapsed sheet shows; 0 shows half of the layout's height. */
    var peekHeight: Int = 0

    var halfExpandedRatio: Float = 0.5f
        set(value) {
            require(value > 0f && value < 1f) { "ratio must be a float value between 0 and 1" }
            field = value
        }

    /** setState. */
    fun K(state: Int) {
        this.state = state
    }

    /** setHideable. */
    fun G(hideable: Boolean) {
        isHideable = hideable
    }

    fun addBottomSheetCallback(callback: BottomSheetCallback) {
        if (callback !in callbacks) callbacks.add(callback)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        sheet = child
        parentHeight = parent.height
        moveTo(child, topFor(state, child))
        return true
    }

    private fun topFor(state: Int, child: View): Int {
        val expanded = maxOf(0, parentHeight - child.height)
        return when (state) {
            STATE_EXPANDED -> expanded
            STATE_HALF_EXPANDED -> maxOf(expanded, (parentHeight * (1 - halfExpandedRatio)).toInt())
            STATE_HIDDEN -> parentHeight
            STATE_COLLAPSED -> maxOf(expanded, parentHeight - (if (peekHeight > 0) peekHeight else parentHeight / 2))
            else -> child.top
        }
    }

    private fun moveTo(child: View, top: Int) {
        child.offsetTopAndBottom(top - child.top)
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        if (!isDraggable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                lastY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                val slop = ViewConfiguration.get(parent.context).scaledTouchSlop
                val insideSheet = downY >= child.top
                // A downward drag goes to content that can still scroll up; the sheet takes the rest.
                if (insideSheet && abs(dy) > slop && !(dy > 0 && canScrollUp(child))) {
                    dragging = true
                    lastY = ev.y
                    state = STATE_DRAGGING
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (dragging) {
                val expanded = maxOf(0, parentHeight - child.height)
                val top = (child.top + (ev.y - lastY).toInt()).coerceIn(expanded, parentHeight)
                lastY = ev.y
                moveTo(child, top)
                val offset = if (parentHeight == expanded) 0f else (parentHeight - top).toFloat() / (parentHeight - expanded)
                for (callback in callbacks.toList()) callback.onSlide(child, offset)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                state = settleState(child)
            }
        }
        return true
    }

    /** The state nearest to where the sheet was let go. */
    private fun settleState(child: View): Int {
        val top = child.top
        if (isHideable && top > (topFor(STATE_COLLAPSED, child) + parentHeight) / 2) return STATE_HIDDEN
        val candidates = if (skipCollapsed) listOf(STATE_EXPANDED) else listOf(STATE_EXPANDED, STATE_COLLAPSED)
        return candidates.minBy { abs(topFor(it, child) - top) }
    }

    private fun canScrollUp(view: View): Boolean {
        if (view.canScrollVertically(-1)) return true
        if (view is ViewGroup) for (i in 0 until view.childCount) if (canScrollUp(view.getChildAt(i))) return true
        return false
    }

    abstract class BottomSheetCallback {
        abstract fun onStateChanged(bottomSheet: View, newState: Int)

        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    companion object {
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5
        const val STATE_HALF_EXPANDED = 6

        /** The behavior of a view that sits in a CoordinatorLayout. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): BottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? BottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        }
    }
}
