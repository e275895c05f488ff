package payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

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
) : Parcelable
