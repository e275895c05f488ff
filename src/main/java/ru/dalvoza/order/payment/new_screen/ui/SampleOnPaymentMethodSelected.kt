/*
 * One-argument callback that accepts a PaymentMethodViewModel and ignores it; the arity 1 passed
 * to Lambda matches its Function1 type.
 */
package ru.dalvoza.order.payment.new_screen.ui

import kotlin.jvm.internal.Lambda
import ru.dalvoza.order.payment.new_screen.presentation.PaymentMethodViewModel

internal object SampleOnPaymentMethodSelected : Lambda<Unit>(1), Function1<PaymentMethodViewModel, Unit> {
    override fun invoke(it: PaymentMethodViewModel) {
    }
}
