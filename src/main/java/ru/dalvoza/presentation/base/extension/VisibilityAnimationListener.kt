package ru.dalvoza.presentation.base.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Shows the view when a fade towards visible starts and hides it (GONE) when a fade towards
 * invisible ends; a cancelled fade leaves the visibility as it is.
 */
class VisibilityAnimationListener(
    private val view: View,
    private val isVisible: Boolean
) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
        if (isVisible) {
            view.visibility = View.VISIBLE
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled && !isVisible) {
            view.visibility = View.GONE
        }
    }
}
