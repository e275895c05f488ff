/*
 * Throttles clicks and passes each accepted one to the fragment's presenter with the code held in
 * the promo code input state.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ApplyPromoCodeClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ApplyPromoCodeFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = SystemClock.elapsedRealtime()
        // Ignore repeated clicks within 500 ms
        if (currentClickTime > lastClickTime.element) {
            // Stores a deadline rather than the click time, so a click at 1000 blocks further
            // clicks until elapsed time passes 1500.
            lastClickTime.element = currentClickTime + 500L

            fragment.presenter.applyPromoCode(
                code = fragment.views.applyMyPromoCodes.applyPromoCodeState.code,
            )
        }
    }
}
