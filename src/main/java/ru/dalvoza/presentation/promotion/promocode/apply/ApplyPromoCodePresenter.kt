/*
 * Drives the apply-promo-code screen through ApplyPromoCodeView. Once the screen assigns cart and
 * deliveryType, applyPromoCode sends a typed code to CartPromoCodeApplier off the main thread and
 * records the outcome in analytics. It then either saves the code and shows the new cart, or hides
 * progress and shows an error badge. start logs the screen view and keeps the view's auth state in
 * step with customer updates, and every subscription goes into disposables.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import events.ScreenViewEvent as AnalyticsEvent3
import analyticsevents.ApplyPromoEvent
import text.Badge
import text.Badge as BadgeFactory
import ru.dalvoza.R
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.ActionResult
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.cart.CartHolder
import ru.dalvoza.domain.cart.CartLoader
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromotionStatusResolver
import ru.dalvoza.domain.promotion.RegisterPromotionPromoCode
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.cart.CartPromoCodeApplier
import ru.dalvoza.product.PromotionLabelFactory
import viewmapping.CartSnapshot

class ApplyPromoCodePresenter(
    private val rxSchedulers: RxSchedulers,
    private val cartPromoCodeApplier: CartPromoCodeApplier,
    private val analytics: AnalyticsTracker,
    chooseLastSavedPromocode: PersonalPromoCodeFinder,
    private val resourceManager: ResourceManager,
    mapPersonalPromotionToPromotionLabelViewModel: PromotionLabelFactory,
    getPersonalPromocodeState: PromotionStatusResolver,
    private val isAuthorized: AuthStateChecker,
    private val savePromocode: CartHolder,
    getSavedPromocodes: CartLoader,
    registerPromotionPromoCode: RegisterPromotionPromoCode,
    private val authDataSource: AuthDataSource,
) : AbstractPresenter<ApplyPromoCodeView>(), ApplyPromoCodeContract {

    /**
     * Both lateinit properties must be assigned before applyPromoCode or refreshCart runs, or
     * reading them throws UninitializedPropertyAccessException.
     */
    override lateinit var cart: CartSnapshot
    override lateinit var deliveryType: CartDeliveryType

    override fun applyPromoCode(code: String) {
        // Only an empty code is rejected here, with a badge asking for a code and no progress
        // shown; a code made of spaces still goes to the applier.
        if (code.isEmpty()) {
            view.showViewState(
                Badge.Distance(
                    resId = R.string.disabled_button_subtitle_please_enter_promo_code,
                ),
            )
            return
        }
        // Applying runs on the io scheduler and results are observed on the main thread, where the
        // view is updated; progress is shown when the subscription starts.
        cartPromoCodeApplier
            .apply(cart, deliveryType, code)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe { view.showProgress() }
            .subscribe(
                {
                    // Analytics is recorded for both outcomes before the view changes, with the
                    // code exactly as entered.
                    analytics.track(
                        ApplyPromoEvent(
                            result = when (it) {
                                is CartPromoCodeApplier.ApplyResult.SuccessResult -> ActionResult.SUCCESS
                                is CartPromoCodeApplier.ApplyResult.ErrorResult -> ActionResult.FAILURE
                            },
                            code = code,
                        ),
                    )
                    when (it) {
                        is CartPromoCodeApplier.ApplyResult.SuccessResult -> {
                            // The code is saved only once the applier reports success.
                            savePromocode.cartDataSource.savePromocode(code)
                            view.showCart(it.cart)
                        }

                        is CartPromoCodeApplier.ApplyResult.ErrorResult -> {
                            // A rejected code arrives as ErrorResult, not as an exception, so
                            // progress is hidden and the message is shown as a badge; thrown
                            // errors go to view.showError instead.
                            view.hideProgress()
                            view.showViewState(
                                BadgeFactory.create(it.errorMessage),
                            )
                        }
                    }
                },
                view::showError,
            )
            .also { addDisposable(disposables, it) }
    }

    /**
     * Shows totals from the stored cart and delivery type without loading anything.
     */
    override fun refreshCart() {
        view.showCartTotals(
            cart = cart,
            deliveryType = deliveryType,
        )
    }

    override fun showCart(cart: CartSnapshot) {
        view.showCart(cart)
    }

    /**
     * A promotion with no promo code passes an empty string to the view.
     */
    override fun onPromotionSelected(promotion: PersonalPromotion) {
        view.showPromoCode(promotion.promoCode?.code.orEmpty())
    }

    override fun start() {
        analytics.track(
            AnalyticsEvent3.createPromo(AnalyticsScreen.CART_APPLY_PROMO_CODE, null),
        )

        // The emitted customer is ignored and each emission reads the auth flag again; stream
        // errors go to RxJava's global error handler rather than to the view.
        authDataSource.observeCustomer()
            .map { isAuthorized.authDataSource.isAuthorized() }
            .subscribe(
                view::showAuth,
                io.reactivex.internal.functions.Functions.ERROR_CONSUMER,
            )
            .also { addDisposable(disposables, it) }
    }

    override fun onPromotionRemoved(promotion: PersonalPromotion) {
        view.showAppliedPromoCode(promotion.promoCode?.code.orEmpty())
    }
}
