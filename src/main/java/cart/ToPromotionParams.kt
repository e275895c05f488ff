package cart

import ru.dalvoza.domain.cart.ProductsCart
import viewmapping.CartSnapshot
import viewmapping.takeSnapshot

/**
 * The promo code screen works on a snapshot of the cart, so later changes to the cart do not reach
 * it.
 */
fun toPromotionParams(cart: ProductsCart): CartSnapshot = cart.takeSnapshot()
