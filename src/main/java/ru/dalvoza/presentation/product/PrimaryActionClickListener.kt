/*
 * Forwards a debounced click on the primary action to the presenter's add-size-to-cart handler.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class PrimaryActionClickListener(private val clickTime: Ref.LongRef, private val fragment: ProductFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of an accepted one are ignored, and so is any click before the
        // shared deadline.
        if (currentTime > clickTime.element) {
            clickTime.element = currentTime + 500L
            fragment.presenter.onAddSizeToCartClick()
        }
    }
}
