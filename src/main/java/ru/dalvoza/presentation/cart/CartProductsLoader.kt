/*
 * Keeps only the cart products that have an availability entry with enough stock. It then asks
 * GetCartForProducts for a cart built from those products, with no promo codes and with promotions
 * switched on or off by withBonuses.
 */
package ru.dalvoza.presentation.cart

import io.reactivex.Single
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.GetCartForProducts
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.cart.findAvailability

class CartProductsLoader(private val getCartForProducts: GetCartForProducts) {
  fun loadCartForAvailableProducts(products: List<CartProduct>, productAvailabilities: Map<String, List<ProductAvailability>>, withBonuses: Boolean): Single<ProductsCart> {
    val activeProducts = mutableListOf<CartProduct>()
    products.forEach {
      val catalogProductAvailability = productAvailabilities.findAvailability(it) ?: return@forEach
      // A product whose availability is not found is dropped. For example, a total quantity of 3
      // keeps a product that asks for 3 and drops one that asks for 4.
      if (catalogProductAvailability.totalQuantity
          >= it.sizeQuantity.quantity
      ) {
        activeProducts.add(it)
      }
    }
    val params = GetCartForProducts.GetCartForProductsParams(activeProducts, null, withPromotions = withBonuses)
    return getCartForProducts.execute(params)
  }
}
