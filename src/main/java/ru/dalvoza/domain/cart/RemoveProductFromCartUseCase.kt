package ru.dalvoza.domain.cart

import usecase.UseCase

class RemoveProductFromCartUseCase(
    private val cartDataSource: CartDataSource
) : UseCase<RemoveProductFromCartUseCase.ProductIdParams, io.reactivex.Single<List<CartProduct>>>(0) {
    val repository: CartDataSource
        get() = cartDataSource

    /**
     * Removes every size of the product (quantity 0) and gives the cart that is left.
     */
    override fun execute(params: ProductIdParams) =
        cartDataSource.removeProduct(params.productId, null, 0)

    class ProductIdParams(val productId: String)

}
