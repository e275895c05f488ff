/*
 * Debounced handler for the promo-code action when sign-in is needed. It reports the register
 * attempt to the presenter and opens the auth dialog through the fragment's router. After a
 * successful sign-in, PromotionFragment's auth listener refreshes the screen.
 */
package ru.dalvoza.presentation.promotion.details

import android.os.SystemClock
import android.view.View
import ru.dalvoza.presentation.base.findRouter
import kotlin.jvm.internal.Ref.LongRef

internal class AuthFlowClickListener(
        private val lastClickTime: LongRef,
        private val fragment: PromotionFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val time = SystemClock.elapsedRealtime()

        // Ignores clicks that come within 500 ms of the last handled one
        if (time > lastClickTime.element) {
            lastClickTime.element = time + 500L
            fragment.presenter.onPromoCodeRegister()
            fragment.customerAuthFlowRouter.showAuthDialog(
                fragment.findRouter()
            )
        }
    }
}
