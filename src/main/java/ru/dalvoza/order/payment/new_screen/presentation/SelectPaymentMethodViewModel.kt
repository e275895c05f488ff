/*
 * Declares the checkout screen's contract: a Value of PaymentViewState to render, an Observable of
 * one-shot Event objects to navigate on, and calls for taps and for results returned by other
 * screens. The fragment reads the state and the events, and it reports user actions and returned
 * results through the fun members.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import address.DeliveryDetails
import com.arkivanov.decompose.value.Value
import delivery.Address
import io.reactivex.Observable
import pickuppoint.PickupPointResult
import ru.dalvoza.DeliveryRequest
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.DiscountDetails
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.order.PaymentResult
import ru.dalvoza.domain.order.assist.ShortEmployee
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.shop.Shop
import viewmapping.CartSnapshot

/**
 * The checkout screen as its fragment sees it: the state to render, the one-shot events it
 * navigates on, and the results other screens hand back.
 */
interface SelectPaymentMethodViewModel {

    /**
     * As a Decompose Value it always holds a current state, so a newly attached view can render at
     * once.
     */
    val model: Value<PaymentViewState>

    /**
     * One-shot events, delivered on the main thread.
     */
    val events: Observable<Event>

    fun onBackPressed()

    fun selectAssist(assist: ShortEmployee)

    fun onNotEnoughItemConfirmed()

    fun onTwoCanConfirmed()

    fun onPaymentResult(paymentResult: PaymentResult)

    /**
     * deliveryDetails is nullable, so an address may arrive without extra delivery details.
     */
    fun onDeliveryAddressChanged(address: Address, deliveryDetails: DeliveryDetails?)

    fun onAddressAdded()

    fun onShopSelected(shop: Shop)

    /**
     * Accepts only the PickHere case of PickupPointResult, so callers must filter out other pickup
     * outcomes first.
     */
    fun onPickupPointSelected(pickupPoint: PickupPointResult.PickHere)

    fun onDestroy()

    /**
     * Events without data are objects, so one shared instance serves every emission. The others
     * are plain classes without data-class equals, so two emissions with the same data stay
     * distinct.
     */
    sealed interface Event {
        class PaymentInfoIsReady(val orderPaymentInfo: OrderSummary) : Event
        class OpenPromotion(val promotion: ProductsCart, val options: CartDeliveryType) : Event
        class OrderCreated(val order: Order) : Event
        class OrderPaid(val order: Order) : Event
        class NotEnoughItems(val itemName: String) : Event
        object OpenCommonScreen : Event
        object PayWithTwoCan : Event
        object NavigateBack : Event
        class ShowDiscountDetails(val discounts: List<DiscountDetails>, val totalDiscountAmount: Double) : Event
        class ShowPromotionDetails(val promotion: PersonalPromotion) : Event
        object ChooseRecipient : Event
        object ChangeRecipient : Event
        object Cancel : Event
        object OpenCheckTab : Event
        class ChangeAddress(val cart: CartSnapshot) : Event
        // selectedAddress is nullable, so the address chooser may open with nothing preselected.
        class ChooseDeliveryAddress(val products: List<CartProduct>, val selectedAddress: Address?) : Event
        class ChooseShop(val shop: ProductsCart) : Event
        class ChoosePickupPoint(val request: DeliveryRequest.CartRequest) : Event
        object OpenReferralScreen : Event
    }
}
