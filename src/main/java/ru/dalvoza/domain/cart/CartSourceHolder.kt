/*
 * Params use case over the cart data source; params hold product id, optional size and quantity.
 */
package ru.dalvoza.domain.cart

class CartSourceHolder(
    val cartDataSource: CartDataSource
) : usecase.ParamsUseCase<CartSourceHolder.ProductIdParams>(0) {
    class ProductIdParams(productId: String, size: String?, quantity: String?)
}
