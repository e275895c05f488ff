/*
 * Lists what the promo code screen renders for its presenter: progress, badges and errors, the
 * cart and its totals for a delivery type, the auth state and a chosen code.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import text.Badge
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.presentation.base.BaseView
import viewmapping.CartSnapshot

interface ApplyPromoCodeView : BaseView {

    fun showAppliedPromoCode(code: String)

    fun showViewState(viewData: Badge)

    fun showError(error: Throwable)

    fun hideProgress()

    fun showProgress()

    fun showCart(cart: CartSnapshot)

    fun showCartTotals(
        cart: CartSnapshot,
        deliveryType: CartDeliveryType,
    )

    fun showAuth(isAuth: Boolean)

    fun showPromoCode(promoCode: String)
}
