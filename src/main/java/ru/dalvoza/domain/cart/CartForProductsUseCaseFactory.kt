package ru.dalvoza.domain.cart

class CartForProductsUseCaseFactory(
    private val getCartForProducts: GetCartForProductsFactory
) : L8.c_2<CartForProductsUseCase> {

    /**
     * Each call builds a fresh GetCartForProducts and wraps it.
     */
    override fun get(): CartForProductsUseCase {
        return CartForProductsUseCase(getCartForProducts.get())
    }
}
