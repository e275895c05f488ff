package viewmapping

import ru.dalvoza.domain.cart.ProductsCart

/**
 * The cart as the promo code screens keep and pass it on.
 */
typealias CartSnapshot = ProductsCart
