package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A line of a placed order: the product line, what the customer may do with it, its price and
 * the barcodes of its pieces.
 */
@Parcelize
data class OrderItem(
    val id: String,
    val number: String,
    val cartProduct: CartProduct,
    val actions: List<Action>,
    val price: Double,
    val barcodes: List<String>,
    val properties: List<itemproperty.OrderItemProperty>,
) : Parcelable {

    enum class Action {
        RETURN,
        REVIEW,
    }
}
