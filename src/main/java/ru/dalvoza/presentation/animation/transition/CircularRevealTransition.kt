package ru.dalvoza.presentation.animation.transition

import android.animation.Animator
import android.transition.TransitionValues
import android.transition.Visibility
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import kotlin.math.hypot

/**
 * Reveals a screen as a circle that grows from the top corner of the given side until it covers
 * the whole view; hiding shrinks it back into that corner.
 */
class CircularRevealTransition(private val appearSide: AppearSide = AppearSide.RIGHT) : Visibility() {

    enum class AppearSide {
        LEFT,
        RIGHT,
    }

    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator = createReveal(view, appear = true)

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator = createReveal(view, appear = false)

    private fun createReveal(view: View, appear: Boolean): Animator {
        val centerX = when (appearSide) {
            AppearSide.LEFT -> 0
            AppearSide.RIGHT -> view.width
        }
        val centerY = 0
        val fullRadius = hypot(view.width.toDouble(), view.height.toDouble()).toFloat()
        val startRadius = if (appear) 0f else fullRadius
        val endRadius = if (appear) fullRadius else 0f
        return ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius)
    }
}
