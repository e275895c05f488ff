/*
 * Builds a RemoveProductFromCartUseCase from the cart source, which comes from a javax.inject
 * provider resolved on each get.
 */
package ru.dalvoza.domain.cart

class RemoveProductFromCartUseCaseFactory(
    private val cartDataSource: javax.inject.Provider<CartDataSource>
) : dagger.internal.Factory<RemoveProductFromCartUseCase> {

    override fun get(): RemoveProductFromCartUseCase {
        return RemoveProductFromCartUseCase(cartDataSource.get())
    }
}
