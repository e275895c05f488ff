/*
 * Handles taps on the promo-code action in its register state. It tells the presenter to register
 * the promo code and then to retry after an error.
 */
package ru.dalvoza.presentation.promotion.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref.LongRef

internal class ActionClickListener(
        private val lastClickTime: LongRef,
        private val fragment: PromotionFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val time = SystemClock.elapsedRealtime()
        // Ignores clicks that come within 500 ms of the last handled one
        if (time > lastClickTime.element) {
            // A click at 10 000 ms stores 10 500. A click at 10 500 fails the strict check, and
            // one at 10 501 passes.
            lastClickTime.element = time + 500L
            fragment.presenter.onPromoCodeRegister()
            fragment.presenter.onErrorRetry()
        }
    }

}
