/*
 * Builds a CartForProductsUseCase around a GetCartForProducts taken from the wrapped factory on
 * each get.
 */
package ru.dalvoza.domain.cart

class CartForProductsUseCaseFactory(
    private val getCartForProducts: GetCartForProductsFactory
) : dagger.internal.Factory<CartForProductsUseCase> {

    override fun get(): CartForProductsUseCase {
        return CartForProductsUseCase(getCartForProducts.get())
    }
}
