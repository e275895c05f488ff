/*
 * Click listener that flips the favorite state of the loaded product, debounced through a LongRef
 * deadline.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref.LongRef

class DebouncedToggleClickListener(
    private val ref: LongRef,
    private val fragment: ProductFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignores repeated clicks within 500 ms
        if (now > ref.element) {
            ref.element = now + 500L
            // The deadline moves before the lock check, so a click refused by isActionLocked still
            // blocks clicks for the next 500 ms.
            if (fragment.isActionLocked) {
                return
            }
            val presenter = fragment.presenter
            // The flag sent to changeFavorite is always the inverse of the current isFavorite.
            if (!presenter.isFavorite) {
                presenter.changeFavorite(presenter.requireProduct().productId, true)
            } else {
                presenter.changeFavorite(presenter.requireProduct().productId, false)
            }
        }
    }
}
