/*
 * Holds the cart's products, totals, payment options, per-shop pickup info, promo codes,
 * promotions, discounts and bonus flag, and derives the set of delivery types its payment options
 * offer. hasPickupDeliveries reads that set, and copy(useBonuses) rebuilds the cart with only the
 * bonus flag changed. The cart travels as a Parcel, so writeToParcel and the private creator
 * behind CREATOR must keep the same field order.
 */
package ru.dalvoza.domain.cart

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import payment.PaymentOption2 as PaymentOption
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.promotion.PersonalPromotion

/**
 * [ProductsCart] encompasses details about what products to purchase, in what quantity, at what
 * price, and from where.
 */
@Suppress("BooleanLiteralArgument")
data class ProductsCart(
    val products: List<CartProduct>,
    val total: Double,
    val totalBeforeDiscount: Double,
    val paymentOptions: List<PaymentOption>,
    val pickupQuantities: Map<String, ShopDeliveryInfo>,
    val pickupNowQuantities: Map<String, ShopDeliveryInfo>,
    val promoCodes: List<CartPromoCode>,
    val promotions: List<PersonalPromotion>,
    val itemsDiscountAmount: Double,
    val promoDiscountAmount: Double,
    val bonusDiscountAmount: String,
    val bonusDiscountPercent: Int,
    val useBonuses: Boolean,
) : Parcelable {
    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode and generated
     * copy, and init recomputes it for every new instance, including copies and unparcelled carts.
     */
    val deliveryTypes: Set<CartDeliveryType>

    init {
        // Grouping by delivery type and keeping the keys gives the distinct types in first-seen
        // order: options with PICKUP, PICKUP_NOW and PICKUP give {PICKUP, PICKUP_NOW}.
        deliveryTypes = paymentOptions
            .groupBy { loyaltyPaymentOption -> loyaltyPaymentOption.deliveryType }
            .keys
    }

    /**
     * True when any payment option offers PICKUP or PICKUP_NOW; an empty paymentOptions list gives
     * false.
     */
    fun hasPickupDeliveries(): Boolean = pickupDeliveryTypes
        .intersect(deliveryTypes)
        .isNotEmpty()

    /**
     * Passes every other field through unchanged, so the new cart shares the same lists and maps,
     * and its init recomputes deliveryTypes.
     */
    fun copy(useBonuses: Boolean): ProductsCart = ProductsCart(
        products,
        total,
        totalBeforeDiscount,
        paymentOptions,
        pickupQuantities,
        pickupNowQuantities,
        promoCodes,
        promotions,
        itemsDiscountAmount,
        promoDiscountAmount,
        bonusDiscountAmount,
        bonusDiscountPercent,
        useBonuses,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Lists and maps go out as a count followed by their elements, with nested objects written
        // without a class header, and the creator relies on this exact order.
        out.run {
            writeInt(products.size)
            products.forEach { it.writeToParcel(this, flags) }
            writeDouble(total)
            writeDouble(totalBeforeDiscount)
            writeInt(paymentOptions.size)
            paymentOptions.forEach { it.writeToParcel(this, flags) }
            writeInt(pickupQuantities.size)
            pickupQuantities.entries.forEach { (k, v) ->
                writeString(k)
                v.writeToParcel(out, flags)
            }
            writeInt(pickupNowQuantities.size)
            pickupNowQuantities.forEach { (k, v) ->
                writeString(k)
                v.writeToParcel(out, flags)
            }
            writeInt(promoCodes.size)
            promoCodes.forEach { it.writeToParcel(this, flags) }
            writeInt(promotions.size)
            promotions.forEach { it.writeToParcel(this, flags) }
            writeDouble(itemsDiscountAmount)
            writeDouble(promoDiscountAmount)
            writeString(bonusDiscountAmount)
            writeInt(bonusDiscountPercent)
            // The Boolean is written as 1 or 0, and the creator treats any non-zero int as true.
            writeInt(if (useBonuses) 1 else 0)
        }
    }

    private object ProductsCartCreator : Parcelable.Creator<ProductsCart> {
        // Map keys are taken as read from the parcel, without null checks
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProductsCart = with(parcel) {
            // Arguments are evaluated left to right, even where named ones follow positional ones,
            // so each read matches the write order. Nested objects are read through their own
            // creators because no class header was written, and readString()!! throws
            // NullPointerException if a null string sits where bonusDiscountAmount is expected.
            ProductsCart(
                (0 until readInt())
                    .fold(mutableListOf<CartProduct>()) { acc, _ ->
                        acc.apply { add(CartProduct.CREATOR.createFromParcel(parcel)) }
                    },
                readDouble(),
                readDouble(),
                (0 until readInt())
                    .fold(mutableListOf<PaymentOption>()) { acc, _ ->
                        acc.apply { add(PaymentOption.CREATOR.createFromParcel(parcel)) }
                    },
                (0 until readInt())
                    .fold(mutableMapOf<String?, ShopDeliveryInfo>()) { acc, _ ->
                        acc[readString()] = parcelableCreator<ShopDeliveryInfo>().createFromParcel(parcel)
                        acc
                    } as Map<String, ShopDeliveryInfo>,
                (0 until readInt())
                    .fold(mutableMapOf<String?, ShopDeliveryInfo>()) { acc, _ ->
                        acc[readString()] = parcelableCreator<ShopDeliveryInfo>().createFromParcel(parcel)
                        acc
                    } as Map<String, ShopDeliveryInfo>,
                (0 until readInt())
                    .fold(mutableListOf<CartPromoCode>()) { acc, _ ->
                        acc.apply { add(CartPromoCode.CREATOR.createFromParcel(parcel)) }
                    },
                (0 until readInt())
                    .fold(mutableListOf<PersonalPromotion>()) { acc, _ ->
                        acc.apply { add(PersonalPromotion.CREATOR.createFromParcel(parcel)) }
                    },
                readDouble(),
                promoDiscountAmount = readDouble(),
                bonusDiscountAmount = readString()!!,
                bonusDiscountPercent = readInt(),
                useBonuses = readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ProductsCart?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductsCart> = ProductsCartCreator

        /**
         * The delivery types that hasPickupDeliveries counts as pickup.
         */
        private val pickupDeliveryTypes = setOf(
            CartDeliveryType.PICKUP_NOW,
            CartDeliveryType.PICKUP,
        )
    }
}
