package ru.dalvoza.domain.cart

import ru.dalvoza.di.Providers

class RemoveProductFromCartUseCaseFactory(
    private val cartDataSource: Providers.CartDataSourceProvider
) : dagger.internal.Factory<RemoveProductFromCartUseCase> {

    /**
     * The source comes from Providers rather than a generic provider, and each call builds a new
     * use case.
     */
    override fun get(): RemoveProductFromCartUseCase {
        return RemoveProductFromCartUseCase(cartDataSource.get())
    }
}
