package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import payment.PaymentOption2
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.CartPromoCode
import ru.dalvoza.domain.cart.ShopDeliveryInfo
import ru.dalvoza.domain.promotion.PersonalPromotion

/**
 * The cart as the change-address screen receives it in its arguments. Each field carries the
 * ProductsCart field at the same position (totalPrice the products, discountPrice the total, and
 * so on), and ChangeAddressFragment builds the ProductsCart from them in this order.
 */
@Parcelize
data class ProductsCartView(
    val totalPrice: List<CartProduct>,
    val discountPrice: Double,
    val deliveryPrice: Double,
    val bonusAmount: List<PaymentOption2>,
    val productsCount: Map<String, ShopDeliveryInfo>,
    val currency: Map<String, ShopDeliveryInfo>,
    val products: List<CartPromoCode>,
    val gifts: List<PersonalPromotion>,
    val promoCodes: Double,
    val personalPromotions: Double,
    val deliveryInfo: String,
    val pickupInfo: Int,
    val isValid: Boolean,
) : Parcelable
