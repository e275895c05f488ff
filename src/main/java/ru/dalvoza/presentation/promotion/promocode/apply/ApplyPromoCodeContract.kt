/*
 * Presenter operations the screen calls: it holds the cart and delivery type that applyPromoCode
 * and refreshCart read, and it is told when a personal promotion is chosen or removed.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.base.BasePresenter2
import viewmapping.CartSnapshot

interface ApplyPromoCodeContract : BasePresenter2 {

    var deliveryType: CartDeliveryType
    fun applyPromoCode(code: String)
    var cart: CartSnapshot
    fun refreshCart()
    fun showCart(cart: CartSnapshot)
    fun onPromotionSelected(promotion: PersonalPromotion)
    fun onPromotionRemoved(promotion: PersonalPromotion)
}
