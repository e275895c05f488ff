/*
 * Turns each store state into a screen model. The store state picks the screen variant, its data
 * is copied over, and view model methods are bound as the callbacks. The title depends only on
 * whether the state is a QR code, and back presses go to the view model for every state.
 */
package ru.dalvoza.order.payment.new_payment.presentation

import ru.dalvoza.order.payment.new_payment.domain.PaymentStore
import screen.ScreenModel
import text.Badge as TitleArg

internal class ScreenStateMapper(
    private val viewModel: PaymentViewModelImpl,
) : (PaymentStore.State) -> ScreenModel<PaymentScreenState> {

    override fun invoke(state: PaymentStore.State): ScreenModel<PaymentScreenState> {
        // Loading, Finished, Empty, Initial and Stopped all render as the empty screen. Only
        // ChooseOption, QrCode and Error carry content.
        val screenState = when (state) {
            is PaymentStore.State.Loading,
            is PaymentStore.State.Finished,
            is PaymentStore.State.Empty,
            -> PaymentScreenState.EmptyState

            is PaymentStore.State.ChooseOption -> PaymentScreenState.ChoosePaymentOption(
                paymentOptions = state.paymentOptions.map {
                    // Each option is wrapped one to one and keeps the original object, so a click
                    // hands it back to the view model.
                    PaymentOptionViewModel(
                        paymentOption = it,
                        active = it.active,
                        title = it.title,
                        description = it.description,
                        error = it.error,
                        iconUrl = it.iconUrl,
                    )
                },
                checkPaymentButtonVisible = state.showCheckPaymentButton,
                orderIsNotPaidYet = state.orderIsNotPaidYet,
                onPaymentOptionClick = viewModel::onPaymentOptionClick,
                onCheckPaymentClick = viewModel::onCheckPaymentClick,
            )

            is PaymentStore.State.QrCode -> PaymentScreenState.QrCode(
                paymentId = state.paymentId,
                url = state.url,
                expiresTime = state.expiresTime,
                onShare = viewModel::onShare,
                onShareSms = viewModel::onShareSms,
                onCheckPaymentClick = viewModel::onQrCheckPaymentClick,
                onContinue = viewModel::onQrContinue,
            )

            is PaymentStore.State.Error -> PaymentScreenState.Error(
                error = state.error,
                onRetryClick = viewModel::onRetryClick,
            )

            // These are handled like the first group. The when is used as an expression, so it
            // must cover every store state to compile.
            PaymentStore.State.Initial,
            is PaymentStore.State.Stopped,
            -> PaymentScreenState.EmptyState
        }

        return ScreenModel(
            title = if (state is PaymentStore.State.QrCode) {
                // The QR state gets its own title resource, formatted with the credit limit
                // result.
                TitleArg.ResId(2131952654, state.creditLimitResult)
            } else {
                TitleArg.ResId(2131952655)
            },
            state = screenState,
            onBackPressed = viewModel::onBackPressed,
        )
    }
}
