package ru.dalvoza.presentation.base

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells whether the on-screen keyboard is shown, from how much of [rootView]'s window it covers.
 * The owner adds [layoutListener] to the root view's tree observer and removes it again; while
 * [isListening], every layout that changes the answer reports it.
 */
class KeyboardListener(
    private val activity: Activity,
    val rootView: View,
    private val onKeyboardVisibilityChanged: (isKeyboardVisible: Boolean) -> Unit,
) {
    var isListening: Boolean = false

    private var isKeyboardVisible = false

    private val visibleFrame = Rect()

    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (!isListening || activity.isFinishing) return@OnGlobalLayoutListener
        visibleFrame.setEmpty()
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val windowHeight = rootView.rootView.height
        if (windowHeight <= 0 || visibleFrame.bottom <= 0) return@OnGlobalLayoutListener
        // A keyboard takes more than a sixth of the window; system bars take less.
        val visible = windowHeight - visibleFrame.bottom > windowHeight / KEYBOARD_MIN_SHARE
        if (visible != isKeyboardVisible) {
            isKeyboardVisible = visible
            onKeyboardVisibilityChanged(visible)
        }
    }

    private companion object {
        const val KEYBOARD_MIN_SHARE = 6
    }
}
