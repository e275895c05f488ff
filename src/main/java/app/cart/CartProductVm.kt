/*
 * Pairs a cart product with its availability, and section matching reads only the product id.
 */
package app.cart

import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductAvailability

data class CartProductVm(
    val cartProduct: CartProduct,
    val availability: ProductAvailability,
)
