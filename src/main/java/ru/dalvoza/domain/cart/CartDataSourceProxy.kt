/*
 * A UseCase keyed by a product-id request that carries the cart data source.
 */
package ru.dalvoza.domain.cart

import ru.dalvoza.domain.UseCase

class CartDataSourceProxy(
    val cartDataSource: CartDataSource
) : UseCase<CartDataSourceProxy.ProductIdRequest>() {
    class ProductIdRequest(productId: String)
}
