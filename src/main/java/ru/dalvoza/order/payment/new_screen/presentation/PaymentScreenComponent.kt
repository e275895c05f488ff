/*
 * Declares the contract between the payment screen and its host: the host reads screen state as a
 * Decompose `Value` from `model()` and subscribes to `states()` for one-off `Output` events. User
 * actions arrive through the command methods, and the component answers them by emitting the
 * matching `Output`. The two streams run side by side, so persistent UI state and navigation or
 * result events stay separate.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import com.arkivanov.decompose.value.Value

import delivery.Address
import address.DeliveryDetails

import io.reactivex.Observable

import pickuppoint.PickupPointResult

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
import ru.dalvoza.domain.order.UserAddress

/**
 * Callers need both streams: `model()` for what to draw and `states()` for what to do next.
 */
interface PaymentScreenComponent {
    /**
     * Holds the current `PaymentViewState`; a Decompose `Value` always has a current value, so a
     * subscriber gets the latest state at once.
     */
    fun model(): Value<PaymentViewState>
    /**
     * An RxJava `Observable` of events; each emission is meant to be acted on once, not redrawn.
     */
    fun states(): Observable<Output>

    fun changeAddress(address: PaymentResult)
    fun goBack()
    fun confirm()
    fun openDelivery()
    fun onDestroy()
    fun selectShop(shop: Shop)
    fun close()
    fun selectAssist(assist: ShortEmployee)
    fun selectPickupPoint(pickupPoint: PickupPointResult.PickHere)
    /**
     * `deliveryDetails` is nullable, so an address may be chosen without extra delivery details.
     */
    fun selectDeliveryAddress(address: Address, deliveryDetails: DeliveryDetails?)

    /**
     * Sealed, so a `when` over `Output` in Kotlin can be exhaustive; adding a case forces every
     * such `when` to handle it.
     */
    sealed interface Output {
        object ConfirmPayment : Output
        object Refresh : Output
        // As data classes, the `GoTo...` cases compare equal when their payloads are equal; plain
        // `class` cases such as `OrderCreated` compare by identity.
        data class GoToChooseAddress(val cart: CartSnapshot) : Output
        class ApplyDiscounts(val discounts: List<DiscountDetails>, val amount: Double) : Output
        object Close : Output
        object Cancel : Output
        class OrderPaid(val order: Order?, deliveryType: String?) :
            Output
        class PaymentInfoReady(val orderPaymentInfo: OrderSummary) :
            Output
        object OpenHelp : Output
        class PromotionSelected(val personalPromotion: PersonalPromotion) :
            Output
        data class GoToSelectPickupPoint(val cartProducts: List<CartProduct>) : Output
        data class GoToSelectShopAddress(val cart: ProductsCart) : Output
        class OrderCreated(val order: Order) : Output
        class ProceedToDelivery(val cart: ProductsCart, val deliveryType: CartDeliveryType) :
            Output
        class ItemClick(val itemArticle: String) : Output
        object BackClick : Output
        data class GoToChangeAddress(
            val cartProducts: List<CartProduct>,
            val address: UserAddress?
        ) : Output

        object Reload : Output
        object Finish : Output
        // SOFTPOS payment needs the device registered first, so the order is not confirmed.
        object Dismiss : Output
        object ShowError : Output
    }
}
