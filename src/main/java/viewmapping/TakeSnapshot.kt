package viewmapping

import ru.dalvoza.domain.cart.ProductsCart

/**
 * The cart as it is now, for the promo code screens.
 */
fun ProductsCart.takeSnapshot(): CartSnapshot = copy()
