/*
 * Models the customer's delivery selection for a cart as four Parcelable variants. Each holds the
 * cart, an optional recipient and a bonus flag, plus data for shop or delivery method. Each
 * variant writes its fields by hand in writeToParcel and reads them back in the same order in its
 * nested Creator, exposed as a @JvmField CREATOR for the Android Parcel machinery. withCart swaps
 * the cart while keeping the other fields, and ShopPickup groups the two variants that carry a
 * shop id and a stock list.
 */
package ru.dalvoza.domain.order

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.dalvoza.domain.DeliveryMethod
import ru.dalvoza.domain.cart.ProductsCart

/**
 * Being sealed, DeliveryChoice lets a when over its variants be exhaustive without an else branch.
 */
sealed interface DeliveryChoice : Parcelable {
    val deliveryType: CartDeliveryType
    val cart: ProductsCart
    val recipient: Recipient?
    val isUseBonuses: Boolean

    /**
     * Returns the same variant with only the cart replaced; each implementation uses the data
     * class copy, so recipient, shop, method and bonus values carry over.
     */
    fun withCart(cart: ProductsCart): DeliveryChoice

    data class PickupNow(
        override val cart: ProductsCart,
        override val recipient: Recipient?,
        override val shopId: String?,
        override val isUseBonuses: Boolean,
        override val productBalance: List<BarcodeItem>,
    ) : DeliveryChoice, ShopPickup {
        /**
         * Fixed per variant and never written to the parcel; the Creator that reads the data
         * restores it by building this class.
         */
        override val deliveryType: CartDeliveryType = CartDeliveryType.PICKUP_NOW

        override fun withCart(cart: ProductsCart): PickupNow = copy(cart = cart)

        override fun describeContents(): Int = 0

        /**
         * Parcel layout is cart, a recipient presence int with the recipient, shopId, the bonus
         * flag as 0 or 1, then an item count followed by each item; PickupNowCreator must read in
         * exactly this order or every later field shifts.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            cart.writeToParcel(out, flags)
            // The 0/1 marker lets the reader know whether a Recipient body follows.
            if (recipient == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                recipient.writeToParcel(out, flags)
            }
            out.writeString(shopId)
            out.writeInt(if (isUseBonuses) 1 else 0)
            // The count prefix tells the reader how many items to read; for example, two items
            // write 2, then a barcode and quantity for each.
            out.writeInt(productBalance.size)
            for (item in productBalance) {
                item.writeToParcel(out, flags)
            }
        }

        class PickupNowCreator : Parcelable.Creator<PickupNow> {
            override fun createFromParcel(parcel: Parcel): PickupNow {
                // Kotlin evaluates these arguments left to right, which is what makes them consume
                // the parcel in write order.
                return PickupNow(
                    ProductsCart.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Recipient>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt().let { size ->
                        ArrayList<BarcodeItem>(size).apply {
                            repeat(size) { add(BarcodeItem.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<PickupNow?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: android.os.Parcelable.Creator<PickupNow> = PickupNowCreator()
        }
    }

    data class PickupRetail(
        override val cart: ProductsCart,
        override val recipient: Recipient?,
        override val shopId: String?,
        override val isUseBonuses: Boolean,
        override val productBalance: List<BarcodeItem>,
    ) : DeliveryChoice, ShopPickup {
        override val deliveryType: CartDeliveryType = CartDeliveryType.PICKUP_RETAIL

        override fun withCart(cart: ProductsCart): PickupRetail = copy(cart = cart)

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Same layout as PickupNow, so in the parcel the two variants differ only by which Creator
         * reads them.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            cart.writeToParcel(out, flags)
            if (recipient == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                recipient.writeToParcel(out, flags)
            }
            out.writeString(shopId)
            out.writeInt(if (isUseBonuses) 1 else 0)

            out.writeInt(productBalance.size)
            for (item in productBalance) {
                item.writeToParcel(out, flags)
            }
        }

        class PickupRetailCreator : android.os.Parcelable.Creator<PickupRetail> {
            override fun createFromParcel(parcel: Parcel): PickupRetail {
                return PickupRetail(
                    ProductsCart.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Recipient>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt().let { size ->
                        ArrayList<BarcodeItem>(size).apply {
                            repeat(size) { add(BarcodeItem.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<PickupRetail?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: android.os.Parcelable.Creator<PickupRetail> = PickupRetailCreator()
        }
    }

    data class Delivery(
        override val cart: ProductsCart,
        override val recipient: Recipient?,
        override val isUseBonuses: Boolean,
        val method: DeliveryMethod,
    ) : DeliveryChoice {
        override val deliveryType: CartDeliveryType = CartDeliveryType.DELIVERY

        override fun withCart(cart: ProductsCart): Delivery = copy(cart = cart)

        override fun describeContents(): Int = 0

        /**
         * Delivery writes no shopId or item list; after the bonus flag it nests the DeliveryMethod
         * with writeParcelable, which also records its class.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            cart.writeToParcel(out, flags)
            if (recipient == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                recipient.writeToParcel(out, flags)
            }
            out.writeInt(if (isUseBonuses) 1 else 0)
            out.writeParcelable(method, flags)
        }

        class DeliveryCreator : android.os.Parcelable.Creator<Delivery> {
            override fun createFromParcel(parcel: Parcel): Delivery {
                return Delivery(
                    ProductsCart.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Recipient>().createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readParcelable<DeliveryMethod>(Delivery::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<Delivery?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: android.os.Parcelable.Creator<Delivery> = DeliveryCreator()
        }
    }

    data class Pickup(
        override val cart: ProductsCart,
        override val recipient: Recipient?,
        override val isUseBonuses: Boolean,
        val shopId: String?,
    ) : DeliveryChoice {
        override val deliveryType: CartDeliveryType = CartDeliveryType.PICKUP
        override fun describeContents(): Int = 0

        override fun withCart(cart: ProductsCart): Pickup = copy(cart = cart)

        /**
         * Unlike the ShopPickup variants, Pickup writes the bonus flag before shopId, and
         * PickupCreator reads them in that same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            cart.writeToParcel(out, flags)
            if (recipient == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                recipient.writeToParcel(out, flags)
            }
            out.writeInt(if (isUseBonuses) 1 else 0)
            out.writeString(shopId)
        }

        class PickupCreator : android.os.Parcelable.Creator<Pickup> {
            override fun createFromParcel(parcel: Parcel): Pickup {
                return Pickup(
                    ProductsCart.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Recipient>().createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Pickup?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: android.os.Parcelable.Creator<Pickup> = PickupCreator()
        }
    }

    /**
     * Shared view of the shop-based variants; Pickup has its own shopId but does not implement
     * this interface, so matching on ShopPickup does not catch Pickup.
     */
    sealed interface ShopPickup : DeliveryChoice {
        val shopId: String?
        val productBalance: List<BarcodeItem>
    }
}
