/*
 * Opens the cart screen through the fragment's cart router on a debounced click, with parameters
 * the fragment builds at click time.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class ShareClickListener(private val clickTime: Ref.LongRef, private val fragment: ProductFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // Repeated taps within 500 ms of an accepted one are dropped, so the screen is not opened
        // twice.
        if (currentTime > clickTime.element) {
            clickTime.element = currentTime + 500L
            fragment.cartRouter.openCartScreen(fragment.buildCartParams())
        }
    }
}
