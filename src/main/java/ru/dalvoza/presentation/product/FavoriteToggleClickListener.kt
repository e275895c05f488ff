/*
 * Toggles the current product's favourite state on a debounced click, sending the presenter the
 * opposite of its current isFavorite flag for the required product's id.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class FavoriteToggleClickListener(private val clickTime: Ref.LongRef, private val fragment: ProductFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // The click window is shared with any listener holding the same LongRef, and each accepted
        // click pushes the deadline 500 ms ahead.
        if (currentTime > clickTime.element) {
            clickTime.element = currentTime + 500L
            // The click is dropped while the fragment reports a pending request, even though it
            // already used up the 500 ms window.
            if (!fragment.isRequestPending) {
                val presenter = fragment.presenter
                val isFavorite = presenter.isFavorite
                // The flag sent depends on presenter.isFavorite: false when it is set, true
                // otherwise.
                if (isFavorite) {
                    val requireProduct = presenter.requireProduct()
                    presenter.changeFavorite(requireProduct.productId, false)
                } else {
                    val requireProduct = presenter.requireProduct()
                    presenter.changeFavorite(requireProduct.productId, true)
                }
            }
        }
    }
}
