/*
 * Describes the stock of one product size: a total quantity, per-shop delivery info for immediate
 * and later pickup, and the sellers. hasStock checks the two shop maps against a requested
 * quantity, and comparableSize turns the size text into a number. Instances travel as a Parcel, so
 * writeToParcel and the private creator behind CREATOR must keep exactly the same field order.
 */
package ru.dalvoza.domain.cart

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * [ProductAvailability] contains size in the first place.
 * In the second place, [ProductAvailability] contains totalQuantity of the product with that size.
 * In the third place, [ProductAvailability] contains shopId as key and
 * pickupNowQuantities/pickupQuantities as value.
 *
 * In the fourth place, [ProductAvailability] contains seller.
 */
class ProductAvailability(
    val size: String?,
    val totalQuantity: Int,
    val pickupNowQuantities: Map<String, ShopDeliveryInfo>,
    val pickupQuantities: Map<String, ShopDeliveryInfo>,
    val sellers: List<ProductSeller>,
) : Parcelable {
    /**
     * Parsed once, on first access; a null or non-numeric size gives 0.0, so "42.5" yields 42.5
     * and "XL" yields 0.0.
     */
    val comparableSize: Lazy<Double> = lazy { size?.toDoubleOrNull() ?: 0.0 }

    /**
     * True when at least one shop in either map has a priority of at least requestedQuantity;
     * totalQuantity is not consulted, and two empty maps give false. For example, a request of 2
     * against priorities 1 and 3 returns true.
     */
    fun hasStock(requestedQuantity: Int): Boolean {
        val pickup = pickupNowQuantities.filter { (_, info) ->
            info.priority >= requestedQuantity
        }
        val pickupLater = pickupQuantities.filter { (_, info) ->
            info.priority >= requestedQuantity
        }

        return pickup.isNotEmpty() || pickupLater.isNotEmpty()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.run {
            writeString(size)
            writeInt(totalQuantity)

            // Each map goes out as its entry count followed by key and value pairs, and the
            // creator reads the count first to learn how many pairs follow.
            writeInt(pickupNowQuantities.size)
            pickupNowQuantities.forEach { (shopId, shopDeliveryInfo) ->
                writeString(shopId)
                shopDeliveryInfo.writeToParcel(this, flags)
            }

            writeInt(pickupQuantities.size)
            pickupQuantities.forEach { (shopId, shopDeliveryInfo) ->
                writeString(shopId)
                shopDeliveryInfo.writeToParcel(this, flags)
            }

            writeInt(sellers.size)
            // writeParcelable adds a class header, so sellers must be read back with
            // readParcelable, unlike the shop infos above.
            sellers.forEach { writeParcelable(it, flags) }
        }
    }

    private object ProductAvailabilityCreator : Parcelable.Creator<ProductAvailability> {
        // Map keys and sellers are taken as read from the parcel, without null checks
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProductAvailability {
            // Kotlin evaluates these arguments left to right, so the reads consume the parcel in
            // the order writeToParcel wrote it; reordering any argument would shift every later
            // read.
            return ProductAvailability(
                parcel.readString(),
                parcel.readInt(),
                (0 until parcel.readInt())
                    .fold(mutableMapOf<String?, ShopDeliveryInfo>()) { acc, _ ->
                        acc[parcel.readString()] = parcelableCreator<ShopDeliveryInfo>().createFromParcel(parcel)
                        acc
                    } as Map<String, ShopDeliveryInfo>,
                (0 until parcel.readInt())
                    .fold(mutableMapOf<String?, ShopDeliveryInfo>()) { acc, _ ->
                        acc[parcel.readString()] = parcelableCreator<ShopDeliveryInfo>().createFromParcel(parcel)
                        acc
                    } as Map<String, ShopDeliveryInfo>,
                (0 until parcel.readInt())
                    .fold(mutableListOf<ProductSeller?>()) { acc, _ ->
                        acc.apply { add(parcel.readParcelable(ProductAvailability::class.java.classLoader)) }
                    } as List<ProductSeller>,
            )
        }

        override fun newArray(size: Int): Array<ProductAvailability?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField turns CREATOR into a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductAvailability> = ProductAvailabilityCreator
    }
}
