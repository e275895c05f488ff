/*
 * Applies a scanned or typed code to the cart and delivery type from the input, then reports the
 * outcome to analytics and the view. The apply call runs on the IO scheduler and its result comes
 * back on the main thread. The subscription is stored in the inherited disposables. A successful
 * apply returns the updated cart to the caller. An error result or a thrown error clears the busy
 * state and shows a message, so the user can scan again.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import analyticsevents.ApplyPromoEvent
import app.codescanner.presentation.ScannerPresenter
import events.ScreenViewEvent
import io.reactivex.rxkotlin.subscribeBy
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.ActionResult
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.code_scanner.presentation.code.CodeSource
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.presentation.cart.CartPromoCodeApplier
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeScreen.ApplyPromoCodeInput
import io.reactivex.rxkotlin.plusAssign
import text.Badge as TextSource
import viewmapping.CartSnapshot

class ApplyPromoCodeScannerPresenter(
    private val cartPromoCodeApplier: CartPromoCodeApplier,
    internal val analytics: AnalyticsTracker,
    private val rxSchedulers: RxSchedulers,
    private val resourceManager: ApplyPromoCodeResourceManager,
    input: ApplyPromoCodeInput
) : ScannerPresenter<Any>() {

    /**
     * Both values are read once at construction, so every code entered on this screen is applied
     * to the same cart snapshot.
     */
    private val cart: CartSnapshot = input.cart
    private val deliveryType: CartDeliveryType = input.deliveryType

    override fun onCodeEntered(result: CodeSource) {
        // setBusy(true) runs from doOnSubscribe, so the view turns busy before the apply call
        // starts.
        disposables += cartPromoCodeApplier
            .apply(cart, deliveryType, result.codeParam)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe { view.setBusy(true) }
            .subscribeBy(
                onError = {
                    view.setBusy(false)
                    view.showError(it)
                },
                onSuccess = {
                    // Both outcomes are tracked with the scanned code before the view reacts.
                    analytics.track(
                        ApplyPromoEvent(
                            result = when (it) {
                                is CartPromoCodeApplier.ApplyResult.SuccessResult -> ActionResult.SUCCESS
                                is CartPromoCodeApplier.ApplyResult.ErrorResult -> ActionResult.FAILURE
                            },
                            code = result.codeParam,
                        ),
                    )
                    when (it) {
                        is CartPromoCodeApplier.ApplyResult.SuccessResult ->
                            view.returnResult(ApplyPromoCodeScreen.CartParams(it.cart))
                        is CartPromoCodeApplier.ApplyResult.ErrorResult -> {
                            // Only the failure paths clear the busy state. A successful apply
                            // leaves it set while the result is returned.
                            view.setBusy(false)
                            view.showText(it.errorMessage)
                        }
                    }
                }
            )
    }

    /**
     * Puts the view back in an idle, reset scanning state with a hint, and records a scanner
     * screen view.
     */
    override fun setUpView() {
        view.setBusy(false)
        view.resetScanner()
        view.showHint(TextSource.Res(2131951718))
        analytics.track(ScreenViewEvent.create(AnalyticsScreen.SCANNER, null))
    }
}
