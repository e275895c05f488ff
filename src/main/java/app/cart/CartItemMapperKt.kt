/*
 * Builds analytics CartItem records from cart products and picks each product's cart section by
 * looking up its id in the availability lists.
 */
package app.cart

import events.AnalyticsProduct
import events.CartItem
import ru.dalvoza.analytics.constants.CartSection
import ru.dalvoza.domain.cart.CartProduct

fun CartProduct.toCartItemDetails(
    availabilityProducts: AvailabilityProducts? = null
): CartItem {
    val quantity = this.sizeQuantity.size
    return CartItem.buildCartItemDetails(this, quantity, availabilityProducts)
}

fun CartItem.Companion.buildCartItemDetails(
    cartProduct: CartProduct,
    newSize: String?,
    availabilityProducts: AvailabilityProducts?
): CartItem {
    // Checks run in order: DELIVERY if the id is in available, PICKUP_NOW if in pickup, otherwise
    // UNAVAILABLE, and null only when no availability data is given. For example, a product listed
    // in both available and pickup is counted as DELIVERY.
    val section = when {
        availabilityProducts == null -> null
        availabilityProducts.available.containsProduct(cartProduct) -> CartSection.DELIVERY
        availabilityProducts.pickup.containsProduct(cartProduct) -> CartSection.PICKUP_NOW
        availabilityProducts.unavailable.contains(cartProduct) -> CartSection.UNAVAILABLE
        else -> CartSection.UNAVAILABLE
    }
    // The price is looked up for the given size, and the discount difference is kept only when it
    // is above zero, so 0 becomes null.
    return CartItem(
        cartProduct.id,
        cartProduct.product.name,
        newSize,
        cartProduct.product.getPriceForSize(newSize).price,
        cartProduct.sizeQuantity.quantity,
        cartProduct.product.getDiscountDifference().takeIf { it > 0 },
        section
    )
}

// Matches products by id rather than by equality
fun List<CartProductVm>.containsProduct(product: CartProduct): Boolean =
    this.isNotEmpty() && this.any { it.cartProduct.id == product.id }

// The analytics events carry the cart item details as they are
fun CartItem.toAnalytics(): AnalyticsProduct = this
