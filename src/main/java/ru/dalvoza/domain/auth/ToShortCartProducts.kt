/*
 * Maps each cart product to its product id and size quantity, keeping order; an empty list yields
 * an empty list.
 */
package ru.dalvoza.domain.auth

import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ShortCartProduct

internal object ToShortCartProducts : (List<CartProduct>) -> List<ShortCartProduct> {
  override fun invoke(products: List<CartProduct>): List<ShortCartProduct> {
    return products.map { ShortCartProduct(it.product.id, it.sizeQuantity) }
  }
}
