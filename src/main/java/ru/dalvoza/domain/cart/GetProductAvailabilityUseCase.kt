/*
 * Use case that returns a product's availability list by passing the product id from its params to
 * CartDataSource.getCart.
 */
package ru.dalvoza.domain.cart

import io.reactivex.Single
import usecase.ResultUseCase as UseCase

class GetProductAvailabilityUseCase(
    private val cartDataSource: CartDataSource
) : UseCase<List<ProductAvailability>, GetProductAvailabilityUseCase.ProductAvailabilityParams>() {

    /**
     * Carries the product id as a plain String, not a ProductId.
     */
    class ProductAvailabilityParams(val productId: String)

    override fun execute(params: ProductAvailabilityParams): Single<List<ProductAvailability>> =
        cartDataSource.getCart(params.productId)
}
