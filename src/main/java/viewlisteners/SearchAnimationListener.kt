/*
 * Feeds each animation frame's value to a target chosen by kind.
 */
package viewlisteners

import android.animation.ValueAnimator
import ru.dalvoza.presentation.catalog.search.SearchFragment

class SearchAnimationListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // Kind 0 expects a Float animated value; any other boxed type throws
            // ClassCastException.
            0 -> (target as m2.w_2).b(animation.animatedValue as Float)
            else -> (target as SearchFragment).run {
                // Other kinds read the search fragment's root binding through its delegate and
                // expect an Int colour from the animator.
                val binding = rootBindingDelegate.getValue(this, SearchFragment.delegatedProperties[2])
                binding.searchToolbarBackdrop.setBackgroundColor(animation.animatedValue as Int)
            }
        }
    }
}
