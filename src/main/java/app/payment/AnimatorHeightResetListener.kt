/*
 * When an animation ends, resets the view's height to WRAP_CONTENT so it sizes to its content
 * again; start, repeat and cancel do nothing.
 */
package app.payment

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

class AnimatorHeightResetListener(private val view: View) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        val params = view.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The params are assigned back to the view because changing the height field alone does
        // not request a new layout.
        view.layoutParams = params
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
