/*
 * Splits cart products into available, pickup and unavailable lists for section lookup.
 */
package app.cart

import ru.dalvoza.domain.cart.CartProduct

data class AvailabilityProducts(
    val available: List<CartProductVm>,
    val pickup: List<CartProductVm>,
    val unavailable: List<CartProduct>,
) {
    /**
     * Returns available then pickup products and leaves the unavailable ones out.
     */
    fun getProducts(): List<CartProduct> = listOf(available, pickup).flatten().map { it.cartProduct }
}
