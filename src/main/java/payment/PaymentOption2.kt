package payment

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.order.CartDeliveryType

/**
 * A way to pay for the cart with one delivery type, and the amounts that apply when it is chosen.
 * [paymentType] tells whether the option can be chosen now.
 */
data class PaymentOption2(
    val id: String,
    val deliveryOptionId: String?,
    val name: String,
    val description: String?,
    val errorText: String?,
    val iconUrl: String?,
    val deliveryType: CartDeliveryType,
    val paymentAction: PaymentInfo,
    val discountPercent: Double,
    val totalToPay: Double,
    val beforeDiscountTotal: Double,
    val optionDiscountAmountTotal: Double,
    val priceToPayNow: Double,
    val currency: String,
    val paymentType: Boolean,
    /** Whether bonuses can be spent with this option; null when the server did not say. */
    val isBonusPayable: Boolean? = null,
    /** The bonus amount spent with this option, as the server sends it; null when not given. */
    val bonusDiscountAmount: String? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(deliveryOptionId)
        out.writeString(name)
        out.writeString(description)
        out.writeString(errorText)
        out.writeString(iconUrl)
        out.writeString(deliveryType.name)
        out.writeParcelable(paymentAction, flags)
        out.writeDouble(discountPercent)
        out.writeDouble(totalToPay)
        out.writeDouble(beforeDiscountTotal)
        out.writeDouble(optionDiscountAmountTotal)
        out.writeDouble(priceToPayNow)
        out.writeString(currency)
        out.writeInt(if (paymentType) 1 else 0)
        out.writeValue(isBonusPayable)
        out.writeString(bonusDiscountAmount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentOption2> {
            override fun createFromParcel(parcel: Parcel): PaymentOption2 = PaymentOption2(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                CartDeliveryType.valueOf(parcel.readString()!!),
                parcel.readParcelable(PaymentInfo::class.java.classLoader)!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<PaymentOption2?> = arrayOfNulls(size)
        }
    }
}
