package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

/**
 * No-op handler passed to PaymentViewState between SampleOnPayClick and SampleOnDiscountDetails.
 */
internal object SampleOnOfferLinkClick : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
