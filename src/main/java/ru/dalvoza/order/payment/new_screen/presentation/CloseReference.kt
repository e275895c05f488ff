/*
 * Invoking it emits the Close output on the receiver's outputs subject, which reaches states()
 * subscribers only.
 */
package ru.dalvoza.order.payment.new_screen.presentation

private class CloseReference(private val receiver: SelectPaymentMethodViewModelImpl) : () -> Unit {
    override fun invoke() = receiver.outputs.onNext(PaymentScreenComponent.Output.Close)
}
