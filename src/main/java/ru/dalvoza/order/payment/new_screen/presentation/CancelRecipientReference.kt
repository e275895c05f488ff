/*
 * A callback with no arguments that pushes the Cancel output into the outputs subject of its view
 * model.
 */
package ru.dalvoza.order.payment.new_screen.presentation

private class CancelRecipientReference(
    private val receiver: SelectPaymentMethodViewModelImpl
) : () -> Unit {
    override fun invoke() = receiver.outputs.onNext(PaymentScreenComponent.Output.Cancel)
}
