// Stand-in for com.google.android.material (not served on Maven Central): a short message bar shown at the bottom of the screen for a while.
package com.google.android.material.snackbar

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout

class Snackbar private constructor(private val parent: ViewGroup, text: CharSequence, private val duration: Int) {

    private val view: TextView = TextView(parent.context).apply {
        this.text = text
        setTextColor(Color.WHITE)
        setBackgroundColor(0xFF323232.toInt())
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    /** Adds the bar to the bottom of its parent and removes it after the duration (LENGTH_INDEFINITE stays). */
    fun show() {
        if (view.parent == null) {
            parent.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }
        val millis = when (duration) {
            LENGTH_INDEFINITE -> return
            LENGTH_SHORT -> 1500L
            LENGTH_LONG -> 2750L
            else -> duration.toLong()
        }
        view.postDelayed({ parent.removeView(view) }, millis)
    }

    companion object {
        const val LENGTH_INDEFINITE = -2
        const val LENGTH_SHORT = -1
        const val LENGTH_LONG = 0

        @JvmStatic
        fun make(view: View, resId: Int, duration: Int): Snackbar =
            make(view, view.resources.getText(resId), duration)

        /** The bar goes into the nearest CoordinatorLayout above view, else the window's content frame, else the top view. */
        @JvmStatic
        fun make(view: View, text: CharSequence, duration: Int): Snackbar {
            var current: View? = view
            var fallback: ViewGroup? = null
            while (current != null) {
                if (current is CoordinatorLayout) return Snackbar(current, text, duration)
                if (current is FrameLayout && current.id == android.R.id.content) return Snackbar(current, text, duration)
                if (current is ViewGroup) fallback = current
                current = current.parent as? View
            }
            return Snackbar(requireNotNull(fallback) { "No suitable parent found from the given view" }, text, duration)
        }
    }
}
