/*
 * A use case that prices a given product list for pickup through the cart source.
 */
package ru.dalvoza.domain.cart

import usecase.UseCase

class GetCartForProducts(
    val cartDataSource: CartDataSource
) : UseCase<GetCartForProducts.GetCartForProductsParams, io.reactivex.Single<ProductsCart>>(0) {
    override fun execute(params: GetCartForProductsParams): io.reactivex.Single<ProductsCart> {
        // Only null selects the saved codes; an empty list is passed on unchanged.
        val promoCodes = params.promoCodes ?: cartDataSource.getSavedPromocodes()
        // withPromotions becomes the ignoreUnavailableOnMerge argument.
        return cartDataSource.getPickupNowCart(params.products, promoCodes, params.withPromotions)
    }

    class GetCartForProductsParams(
        val products: List<CartProduct>,
        val promoCodes: List<String>?,
        val withPromotions: Boolean
    )

}
