package promotiondi

import ru.dalvoza.domain.cart.GetCartForProducts
import ru.dalvoza.presentation.cart.CartPromoCodeApplier
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeResourceManager
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeScannerPresenter
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeScreen

/** Builds the promo code scanner's presenter for one cart. */
fun interface ApplyPromoCodeScannerPresenterFactory {
    fun create(input: ApplyPromoCodeScreen.ApplyPromoCodeInput): ApplyPromoCodeScannerPresenter
}

/** Kept apart from [PromotionComponent] so the other promotion screens do not wait on the scanner. */
fun PromotionComponent.applyPromoCodeScannerPresenterFactory(): ApplyPromoCodeScannerPresenterFactory =
    ApplyPromoCodeScannerPresenterFactory { input ->
        ApplyPromoCodeScannerPresenter(
            CartPromoCodeApplier(context, GetCartForProducts(core.cartDataSource)),
            core.analytics,
            rxScheduler,
            ApplyPromoCodeResourceManager(context),
            input,
        )
    }
