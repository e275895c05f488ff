/*
 * Debounced handler for the shop count line. It opens the pickup-shops screen built from the
 * captured promotion's shop ids, through the fragment's router. PromotionFragment creates a new
 * instance on each showPromotionInfo call, so the ids match the latest promotion shown.
 */
package ru.dalvoza.presentation.promotion.details

import android.os.SystemClock
import android.view.View
import ru.dalvoza.presentation.base.findRouter
import app.navigation.ForwardCommand
import kotlin.jvm.internal.Ref.LongRef
import app.navigation.toRoute
import viewmapping.PromoDetails

internal class ShopsClickListener(
        private val lastClickTime: LongRef,
        private val fragment: PromotionFragment,
        private val promo: PromoDetails
) : View.OnClickListener {

    override fun onClick(v: View) {
        val time = SystemClock.elapsedRealtime()
        // Ignores clicks that come within 500 ms of the last handled one
        if (time > lastClickTime.element) {
            lastClickTime.element = time + 500L
            fragment.findRouter().execute(
                ForwardCommand(fragment.shopsRouter.pickupShopsFragment(promo.shopIds).toRoute(), false)
            )
        }
    }
}
