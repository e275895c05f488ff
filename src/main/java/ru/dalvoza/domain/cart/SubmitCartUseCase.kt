/*
 * A use case that hands an address and a product list to the cart source's delivery details
 * request.
 */
package ru.dalvoza.domain.cart

import usecase.UseCase

class SubmitCartUseCase(
    private val cartDataSource: CartDataSource
) : UseCase<SubmitCartUseCase.SubmitCartParams, io.reactivex.Single<*>>(0) {

    override fun execute(params: SubmitCartParams): io.reactivex.Single<*> =
        cartDataSource.getDeliveryDetails(params.address, params.cartProducts)

    /**
     * Both values pass through unchanged.
     */
    class SubmitCartParams(val address: String, val cartProducts: List<CartProduct>)
}
