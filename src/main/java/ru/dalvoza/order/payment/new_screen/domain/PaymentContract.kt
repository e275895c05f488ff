/*
 * Defines the MVI store contract for the payment screen: the intents the screen sends, the one-off
 * effects it receives, and the parcelable states the store moves through. Several states keep the
 * state they replaced or grew from, such as Loading, ErrorState and OrderCreated, and the reload
 * states hold an optional Ready. Ready works out its totals, discounts, cashback and product
 * articles at construction from the prepared order's cart and the selected payment option.
 */
package ru.dalvoza.order.payment.new_screen.domain

import delivery.Address
import address.DeliveryDetails
import android.os.Parcelable
import text.Badge
import id.DeliverySelection
import delivery.PaymentMethodItem
import kotlinx.parcelize.Parcelize
import com.arkivanov.mvikotlin.core.store.Store as MviFeature
import payment.PaymentOption
import pickuppoint.PickupPointResult
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.DiscountDetails
import ru.dalvoza.domain.order.DeliveryChoice
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderSummary as OrderPaymentInfo
import ru.dalvoza.domain.order.assist.ShortEmployee
import ru.dalvoza.domain.profile.User
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.shop.Shop

interface PaymentContract :
    MviFeature<PaymentContract.Intent, PaymentContract.State, PaymentContract.Effect> {

    sealed interface Intent {

        // The products cart is always null here, so all instances are equal.
        class AppliedPromocode : Intent {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is AppliedPromocode
            }

            /**
             * The hash comes from the class alone, so it agrees with equals, under which every
             * instance matches every other.
             */
            override fun hashCode(): Int = AppliedPromocode::class.hashCode()

            override fun toString(): String = "AppliedPromocode(productsCart=null)"
        }

        object Back : Intent

        data class ChangePaymentMethod(val paymentMethod: PaymentOption) : Intent

        object ConfirmOrder : Intent

        data class DeliveryAddressSelected(
            val address: Address,
            val deliveryDetails: DeliveryDetails?
        ) : Intent

        object Dismiss : Intent

        object ClearPromocode : Intent

        /**
         * A plain class, so two results are equal only when they are the same instance. The domain
         * type is fully qualified because this intent shares its simple name.
         */
        class PaymentResult(val paymentResult: ru.dalvoza.domain.order.PaymentResult) : Intent

        data class PromocodeSwitchChecked(
            val switchChecked: Boolean,
            val personalPromotion: PersonalPromotion
        ) : Intent

        object Refresh : Intent

        data class SelectPickupPoint(val pickupPoint: PickupPointResult.PickHere) : Intent

        data class SelectShop(val selectedShop: Shop) : Intent

        data class ShortEmployeeScanned(val shortEmployee: ShortEmployee) : Intent

        data class ShowDeliveryError(val error: Badge.Distance) : Intent

        object Retry : Intent

        object Start : Intent

        object Submit : Intent

        data class UpdateSelectedDeliveryType(val deliveryType: DeliverySelection) : Intent

        data class ChangeCart(val cart: Cart) : Intent

        object RecalculateCart : Intent

        object TogglePromotionsCollapsed : Intent

        object ToggleRecipient : Intent

        object ToggleBonuses : Intent

        object ResetSelection : Intent

        data class SetComment(val comment: String) : Intent
    }

    sealed interface Effect {
        /**
         * These effects are plain classes rather than objects or data classes. Each emission,
         * including ShowSuccess and ShowError, is therefore a distinct instance that never equals
         * an earlier one.
         */
        class OrderPlaced(val order: Order) : Effect

        class DiscountsLoaded(
            val discounts: List<DiscountDetails>,
            val sale: Double
        ) : Effect

        class ShowSuccess : Effect

        class PaymentInfoLoaded(
            val orderPaymentInfo: OrderPaymentInfo
        ) : Effect

        class ShowError : Effect

        class ShowItemArticle(val itemArticle: String) : Effect
    }

    sealed interface State : Parcelable {

        /**
         * The readyState is nullable, so this state can also be reached before any Ready state
         * exists.
         */
        @Parcelize
        data class CartReloadRequired(
            val newOrder: DeliveryChoice,
            val readyState: Ready?
        ) : State

        @Parcelize
        class ErrorState(
            val previousState: State,
            val error: Throwable
        ) : State

        @Parcelize
        data class Initial(val preparedOrder: DeliveryChoice) : State

        @Parcelize
        data class Loading(val previousState: State) : State

        @Parcelize
        data class OrderCreated(
            val previousState: Ready,
            val preparedOrder: DeliveryChoice,
            val selectedPaymentOption: PaymentOption,
            val order: Order
        ) : State

        @Parcelize
        data class PaymentSuccess(
            val preparedOrder: DeliveryChoice,
            val order: Order
        ) : State

        @Parcelize
        data class PreparedOrderHasToBeChanged(
            val newOrder: DeliveryChoice,
            val readyState: Ready?
        ) : State

        /**
         * Only constructor properties go into equals, hashCode and the parcel. The derived values
         * below are recomputed on every construction, including copy() and restoring from a
         * parcel, so they always follow the current preparedOrder and selectedPaymentOption.
         */
        @Parcelize
        data class Ready(
            val preparedOrder: DeliveryChoice,
            val selectedPaymentOption: PaymentOption?,
            val paymentOptions: List<PaymentOption>,
            val user: User?,
            val guest: User?,
            val pickupShops: List<Shop>,
            val promotions: List<PersonalPromotion>,
            val isPromocodeExpanded: Boolean,
            val isSelectPaymentErrorVisible: Boolean,
            val isGuestRecipientSelect: Boolean,
            val isRecipientErrorVisible: Boolean,
            val isRetail: Boolean,
            val deliveryMethodState: PaymentMethodItem,
            val shortEmployee: ShortEmployee?,
            val imageRatio: Float
        ) : State {
            /**
             * The selected option's total takes precedence over the cart total. With an option
             * total of 900 and a cart total of 1000, the value is 900. With no option selected, it
             * is 1000.
             */
            val totalPrice: Double = selectedPaymentOption?.total ?: preparedOrder.cart.total
            val cart: Cart = preparedOrder.cart
            val itemCount: Int = cart.products.size

            // Zero amounts are reported as missing.
            val discountAmount: Double? = cart.itemsDiscountAmount.takeIf { it != 0.0 }
            /**
             * This follows the same rule as discountAmount, so a zero promo discount yields null.
             */
            val deliveryFee: Double? = cart.promoDiscountAmount.takeIf { it != 0.0 }
            /**
             * One article per product line, in cart order.
             */
            val productArticles: ArrayList<String> =
                cart.products.mapTo(ArrayList()) { it.product.article }

            /**
             * This uses the same fallback as totalPrice, but with the pre-discount amounts.
             */
            val totalAmount: Double = selectedPaymentOption?.totalBeforeDiscount ?: preparedOrder.cart.totalBeforeDiscount
            /**
             * The value is null in three cases: no option is selected, the option has no cashback,
             * or the cashback is exactly 0.0.
             */
            val cashback: Double? = selectedPaymentOption?.cashback?.takeIf { it != 0.0 }
        }
    }
}
