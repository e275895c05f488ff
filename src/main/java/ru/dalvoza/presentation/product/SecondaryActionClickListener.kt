/*
 * Forwards a debounced click on the secondary action to the presenter's pickup-now handler.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class SecondaryActionClickListener(private val clickTime: Ref.LongRef, private val fragment: ProductFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last accepted one, or before the shared deadline, are
        // ignored.
        if (currentTime > clickTime.element) {
            clickTime.element = currentTime + 500L
            fragment.presenter.onPickupNowClick()
        }
    }
}
