/*
 * Defines the parcelable types the promo-code scanner flow passes around: the input cart and
 * delivery type, the cart handed back after success, and a screen state that builds its presenter.
 * createPresenter passes the stored input to the presenter factory from PromotionComponentHolder,
 * so the input survives parcelling along with the screen.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import android.os.Parcelable
import app.codescanner.presentation.ScannerState
import app.codescanner.presentation.ScannerPresenter
import app.buildvars.FeatureRegistryHolder
import kotlinx.parcelize.Parcelize
import kotlin.properties.ReadOnlyProperty
import promotiondi.PromotionComponentHolder
import promotiondi.applyPromoCodeScannerPresenterFactory
import ru.dalvoza.code_scanner.CodeScannerRouter
import ru.dalvoza.domain.order.CartDeliveryType
import viewmapping.CartSnapshot

object ApplyPromoCodeScreen {

    /**
     * Returned by the presenter after a promo code applies successfully, and holds the updated
     * cart.
     */
    @Parcelize
    class CartParams(val cart: CartSnapshot) : Parcelable

    @Parcelize
    class ApplyPromoCodeInput(
        val cart: CartSnapshot,
        val deliveryType: CartDeliveryType,
    ) : Parcelable

    @Parcelize
    class ApplyPromoCodeScannerScreen(val input: ApplyPromoCodeInput) : ScannerState.PresentationState.PresenterFactory() {
        override fun createPresenter(): ScannerPresenter<*> {
            return PromotionComponentHolder.get().applyPromoCodeScannerPresenterFactory().create(input)
        }
    }

    /**
     * The delegate lambda runs on every read, so each access looks the router up in the feature
     * registry again.
     */
    private val codeScannerRouter: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        FeatureRegistryHolder.registry.getFeature(CodeScannerRouter::class.java)
    }
}
