package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

/**
 * Second no-op promo code handler. Its position after SampleOnApplyPromoCodeClick fixes its role.
 */
internal object SampleOnExpandClick : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
