package ru.dalvoza.domain.cart

import usecase.UseCase

class RemoveProductFromCartUseCase(
    private val cartDataSource: CartDataSource
) : UseCase<RemoveProductFromCartUseCase.ProductIdParams, Unit>(0) {
    /**
     * Returns Unit, so callers get no result to observe.
     */
    override fun execute(params: ProductIdParams) =
        cartDataSource.removeProduct(params.productId)

    class ProductIdParams(val productId: String)

}
