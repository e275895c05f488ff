package itemproperty

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One stock unit an order line was made up from: its SKU, barcode and count, and the price and
 * weight when known.
 */
@Parcelize
data class OrderItemProperty(
    val sku: String,
    val barcode: String,
    val count: Int,
    val price: Double?,
    val weight: Double?,
) : Parcelable
