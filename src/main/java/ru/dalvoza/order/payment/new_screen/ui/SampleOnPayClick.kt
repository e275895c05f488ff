/*
 * No-op zero-argument callback, passed to PaymentViewState.Ready right after
 * SampleOnPaymentMethodSelected.
 */
package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

internal object SampleOnPayClick : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
