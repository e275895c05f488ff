/*
 * A callback with no arguments that pushes the Close output into the outputs subject of its view
 * model.
 */
package ru.dalvoza.order.payment.new_screen.presentation

private class CloseRecipientReference(
    private val receiver: SelectPaymentMethodViewModelImpl
) : () -> Unit {
    override fun invoke() = receiver.outputs.onNext(PaymentScreenComponent.Output.Close)
}
