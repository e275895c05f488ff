package ru.dalvoza.presentation.promotion.promocode.apply

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The scan button: asks the presenter for the cart totals, which the fragment answers by opening
 * the code scanner with that cart. Clicks within 500 ms of an accepted one are ignored.
 */
class ScanClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ApplyPromoCodeFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            fragment.presenter.refreshCart()
        }
    }
}
