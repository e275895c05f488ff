package payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.CartDeliveryType

/**
 * One way to pay for an order, with the amounts that apply when it is chosen. An unavailable
 * option carries the reason in errorText.
 */
@Parcelize
data class PaymentOption(
    val id: String,
    val available: Boolean,
    val name: String,
    val description: String?,
    val errorText: String?,
    val iconUrl: String?,
    val paymentType: PaymentInfo,
    val discountPercent: Double,
    val total: Double,
    val totalBeforeDiscount: Double,
    val optionDiscountAmount: Double,
    val payNow: Double,
    val cashback: Double? = null,
    /** The delivery type the option pays for; null when it was not given. */
    val deliveryType: CartDeliveryType? = null,
    /** The bonus amount spent with this option, as the server sends it; null when not given. */
    val bonusDiscount: String? = null,
    /** Whether bonuses can be spent with this option; null when the server did not say. */
    val bonusesAllowed: Boolean? = null,
) : Parcelable
