/*
 * Empty zero-argument callback, passed to PromoCodeViewState alongside SampleOnExpandClick.
 */
package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

internal object SampleOnApplyPromoCodeClick : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
