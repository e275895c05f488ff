/*
 * Bottom-sheet dialog shown when there are no favorite lists. Its create-list button reports OK
 * and closes the dialog. The binding is built from the dialog's containerView, and onViewCreated
 * wires the button with a half-second debounce. AddToFavoriteListView targets this dialog at its
 * host with code 200 and turns an OK into the presenter's onConfirmed.
 */
package ru.dalvoza.favorites.list.product

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.dalvoza.feature_favorites.R
import ru.dalvoza.feature_favorites.databinding.FragmentEmptyFavoriteListsBinding
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import viewbinding.ViewBindingFactory
import viewfinder.FragmentViewFinder

class EmptyFavoriteListFragment : AlertBottomSheetFragment() {
    companion object {}

    /**
     * The binding is rooted at containerView found in the dialog, not at the fragment's root view.
     */
    private val views by ViewBindingFactory.viewBinding(this) { fragment: Fragment ->
        FragmentEmptyFavoriteListsBinding.bind(
            FragmentViewFinder.requireViewById(fragment as DialogFragment, R.id.containerView)
        )
    }
    override val layoutResId = R.layout.fragment_empty_favorite_lists

    override fun getLayoutRes(): Int = layoutResId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ignore repeated taps within the delay
        val clickDelay = 500L
        // Taps at or before this time are ignored, and starting at 0 lets the first tap through.
        var allowClick = 0L

        views.tvCreateList.setOnClickListener { _ ->
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime > allowClick) {
                // For example, a tap at 1000 ms sets this to 1500, so a tap at 1300 or exactly
                // 1500 is ignored and one at 1501 is accepted.
                allowClick = currentTime + clickDelay
                // The result must be set before the dialog closes, so that the host's result
                // stream sees OK.
                setControlResult(ControlResult.OK)
                closeDialog()
            }
        }
    }
}
