/*
 * Zero-argument callback that does nothing, passed to PaymentViewState.Ready as a handler.
 */
package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda

internal object SampleOnDiscountDetails : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
