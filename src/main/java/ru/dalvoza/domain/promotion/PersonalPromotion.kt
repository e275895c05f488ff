package ru.dalvoza.domain.promotion

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

/**
 * A promotion offered to the customer, with its promo code when it has one. Parcelable by hand,
 * since Product and ProductsCart read it through CREATOR.
 */
data class PersonalPromotion(
    val id: String,
    val name: String,
    val title: String,
    val description: String,
    val slug: String,
    val promotionCode: PromotionCode?,
    val requiresRegistration: Boolean = false,
    val actions: List<Action> = emptyList(),
    val discount: Discount = Discount(0),
    val activeUntil: LocalDate? = null,
) : Parcelable {

    /**
     * The discount the promo code gives, in whole roubles. The promotion answers carry no amount,
     * so promotions read from them have 0.
     */
    data class Discount(val value: Int)

    /**
     * What the customer may do with the promotion.
     */
    enum class Action {
        REGISTER,
    }

    val promoCode: PromotionCode?
        get() = promotionCode

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(title)
        out.writeString(description)
        out.writeString(slug)
        out.writeParcelable(promotionCode, flags)
        out.writeInt(if (requiresRegistration) 1 else 0)
        out.writeStringList(actions.map { it.name })
        out.writeInt(discount.value)
        out.writeString(activeUntil?.toString())
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PersonalPromotion> {
            override fun createFromParcel(parcel: Parcel): PersonalPromotion = PersonalPromotion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(PromotionCode::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.createStringArrayList().orEmpty().map { Action.valueOf(it) },
                Discount(parcel.readInt()),
                parcel.readString()?.let(LocalDate::parse),
            )

            override fun newArray(size: Int): Array<PersonalPromotion?> = arrayOfNulls(size)
        }
    }
}
