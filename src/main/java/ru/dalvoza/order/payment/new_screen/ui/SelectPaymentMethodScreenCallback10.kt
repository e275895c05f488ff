package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

/**
 * No-op handler passed to PaymentViewState between callbacks 9 and 11.
 */
internal object SelectPaymentMethodScreenCallback10 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
