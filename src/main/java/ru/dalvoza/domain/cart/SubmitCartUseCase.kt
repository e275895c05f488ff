package ru.dalvoza.domain.cart

import usecase.UseCase

class SubmitCartUseCase(
    private val cartDataSource: CartDataSource
) : UseCase<SubmitCartUseCase.SubmitCartParams, io.reactivex.internal.operators.single.k_2<*>>(0) {

    /**
     * Pure pass-through that does no validation of the address or products.
     */
    override fun execute(params: SubmitCartParams): io.reactivex.internal.operators.single.k_2<*> =
        cartDataSource.submitCart(params.address, params.cartProducts)

    class SubmitCartParams(val address: String, val cartProducts: List<CartProduct>)
}
