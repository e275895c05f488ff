package ru.dalvoza.order.payment.new_screen.presentation

import id.DeliverySelection
import id.ExpectedCardFormat
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract

/**
 * The subtotal rows of the ready state, in the order SubtotalsCollector yields them.
 */
internal fun promoSequence(
    viewModel: SelectPaymentMethodViewModelImpl,
    state: PaymentContract.State.Ready,
): Sequence<SubtotalViewModel> = SubtotalsCollector(viewModel, state)()

/**
 * Switches the recipient between the user and the guest.
 */
internal fun recipientStatusClick(viewModel: SelectPaymentMethodViewModelImpl): () -> Unit = {
    viewModel.store.accept(PaymentContract.Intent.ToggleRecipient)
}

/**
 * The click on the products title: retail orders refresh, the others confirm the payment.
 */
internal fun shopSelection(
    state: PaymentContract.State.Ready,
    viewModel: SelectPaymentMethodViewModelImpl,
): () -> Unit = ConfirmPaymentAction(viewModel, state)

/**
 * The change button of the delivery block: opens the address, pickup point or shop choice for the
 * selected delivery.
 */
internal fun pickupSelection(
    state: PaymentContract.State.Ready,
    viewModel: SelectPaymentMethodViewModelImpl,
): () -> Unit = DeliveryOutputAction(viewModel, state)

/**
 * The pickup/delivery tab switch.
 */
internal fun deliveryTypeSelection(
    state: PaymentContract.State.Ready,
    viewModel: SelectPaymentMethodViewModelImpl,
): (ExpectedCardFormat) -> Unit = TabSelectedAction(viewModel, state)

/**
 * A delivery row chosen inside a tab.
 */
internal fun addressSelection(viewModel: SelectPaymentMethodViewModelImpl): (DeliverySelection) -> Unit =
    DeliveryTypeSelectedAction(viewModel)

/**
 * The spend-bonuses switch: any change flips the cart's bonus flag.
 */
internal fun bonusCheckedChange(viewModel: SelectPaymentMethodViewModelImpl): (Boolean) -> Unit = {
    viewModel.store.accept(PaymentContract.Intent.ToggleBonuses)
}
