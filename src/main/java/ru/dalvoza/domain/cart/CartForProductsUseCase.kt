package ru.dalvoza.domain.cart

import io.reactivex.Single

/**
 * The quantities of a product that the cart holds, one entry per size.
 */
class CartForProductsUseCase(val getCartForProducts: GetCartForProducts) {

    class ProductIdParams(val productId: String)

    fun execute(productId: String): Single<List<ProductSizeQuantity>> =
        getCartForProducts.cartDataSource.getProductQuantities(productId)
}
