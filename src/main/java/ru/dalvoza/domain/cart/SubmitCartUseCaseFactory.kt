/*
 * Builds a SubmitCartUseCase from the cart source provider, resolving it on each get.
 */
package ru.dalvoza.domain.cart

class SubmitCartUseCaseFactory(
    private val cartDataSource: dagger.internal.Provider<CartDataSource>
) : dagger.internal.Factory<SubmitCartUseCase> {
    override fun get(): SubmitCartUseCase {
        return SubmitCartUseCase(
            cartDataSource.get()
        )
    }
}
