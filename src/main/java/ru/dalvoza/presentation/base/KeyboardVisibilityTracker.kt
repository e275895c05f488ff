/*
 * Watches the window's visible display frame for a content view and holds an optional listener
 * with keyboard shown and hidden callbacks. On each global layout pass, the layout listener
 * refills a reusable Rect from the decor view and remembers the last bottom edge, so passes
 * reporting an unchanged bottom are ignored.
 */
package ru.dalvoza.presentation.base

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity

class KeyboardVisibilityTracker(
    activity: FragmentActivity,
    contentView: View,
    listener: KeyboardListener?
) {
    private val contentView: View
    private val listener: KeyboardListener?
    private val visibleFrame: Rect
    private val screenHeight: Int
    private val decorView: View
    private var keyboardOpen = false
    private var lastBottom: Int

    var layoutPending = false

    /** Whether layoutListener is registered on [rootView]'s tree. */
    var isListening = false

    val rootView: View
        get() = contentView

    init {
        val window = activity.window
        this.contentView = contentView
        this.listener = listener
        decorView = window.decorView
        visibleFrame = Rect()
        screenHeight = activity.resources.displayMetrics.heightPixels
        // Starting at Int.MIN_VALUE means the first positive bottom never equals it and is always
        // recorded.
        lastBottom = Int.MIN_VALUE
    }

    interface KeyboardListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    val layoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // The Rect is shared across passes, so it is cleared before being refilled.
            visibleFrame.setEmpty()
            decorView.getWindowVisibleDisplayFrame(visibleFrame)
            // A non-positive bottom is skipped without touching lastBottom.
            if (visibleFrame.bottom <= 0) return@OnGlobalLayoutListener
            // For example, two passes that both report a bottom of 2200 leave the second returning
            // early here.
            if (visibleFrame.bottom == lastBottom) return@OnGlobalLayoutListener
            lastBottom = visibleFrame.bottom

        }
}
