package ru.dalvoza.domain.cart

import io.reactivex.Single

/**
 * Prices the given products as a cart on the server, with the given promo codes applied.
 */
class GetCart(private val cartDataSource: CartDataSource) {

    class Params(
        val products: List<CartProduct>,
        val promotionCodes: List<String>,
        val useBonuses: Boolean,
    )

    fun execute(params: Params): Single<ProductsCart> =
        cartDataSource.getPickupNowCart(params.products, params.promotionCodes, params.useBonuses)
}
