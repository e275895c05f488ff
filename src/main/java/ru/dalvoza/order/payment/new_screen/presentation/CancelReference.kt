/*
 * Invoking it emits the Cancel output on the receiver's outputs subject, which toEvent maps to a
 * Cancel event.
 */
package ru.dalvoza.order.payment.new_screen.presentation

private class CancelReference(
    private val receiver: SelectPaymentMethodViewModelImpl
) : () -> Unit {
    override fun invoke() = receiver.outputs.onNext(PaymentScreenComponent.Output.Cancel)
}
