/*
 * Handles a CartPromoCodeApplier result for ApplyPromoCodeScannerPresenter. It first tracks
 * success or failure together with the code. On success it asks the view to open the cart screen
 * with the returned cart. On failure it hides loading, shows the error message and turns autofocus
 * off.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import analyticsevents.ApplyPromoEvent
import ru.dalvoza.analytics.constants.ActionResult
import ru.dalvoza.presentation.cart.CartPromoCodeApplier

internal class OnCodeEnteredHandleResult(
    private val presenter: ApplyPromoCodeScannerPresenter,
    private val code: String,
) : Function1<CartPromoCodeApplier.ApplyResult, Unit> {

    override fun invoke(result: CartPromoCodeApplier.ApplyResult) {
        presenter.analytics.track(
            ApplyPromoEvent(
                result = when (result) {
                    is CartPromoCodeApplier.ApplyResult.SuccessResult -> ActionResult.SUCCESS
                    is CartPromoCodeApplier.ApplyResult.ErrorResult -> ActionResult.FAILURE
                },
                code = code,
            ),
        )
        when (result) {
            is CartPromoCodeApplier.ApplyResult.SuccessResult -> {
                presenter.requireView().openCart(
                    screen = ApplyPromoCodeScreen.CartParams(
                        cart = result.cart,
                    ),
                )
            }
            is CartPromoCodeApplier.ApplyResult.ErrorResult -> {
                presenter.requireView().hideLoading()
                presenter.requireView().showErrorMessage(
                    errorMessage = result.errorMessage,
                )
                // Autofocus stays off after a failed code until OnCodeEnteredEnableAutoFocus turns
                // it back on.
                presenter.requireView().setAutoFocusEnabled(
                    isEnabled = false,
                )
            }
        }
    }
}
