/*
 * A callback that sends the store the Retry intent. onRetryClick sends the same intent.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import ru.dalvoza.order.payment.new_screen.domain.PaymentContract.Intent

private class RetryReference(private val receiver: SelectPaymentMethodViewModelImpl) : () -> Unit {
    override fun invoke() = receiver.store.accept(Intent.Retry)

}
