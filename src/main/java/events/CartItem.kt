package events

import ru.dalvoza.analytics.constants.CartSection

/**
 * A product as cart and product events report it: [variant] is the size, [section] the part of
 * the cart it is shown in.
 */
data class CartItem(
    val id: String,
    val name: String?,
    val variant: String?,
    val price: Double?,
    val quantity: Int?,
    val discount: Double?,
    val section: CartSection?,
) {
    companion object
}
