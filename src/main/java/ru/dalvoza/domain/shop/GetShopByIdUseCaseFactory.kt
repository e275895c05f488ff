package ru.dalvoza.domain.shop

import dagger.internal.Factory
import javax.inject.Provider
import presentation.ShopsModule.ShopsDataSourceProvider

class GetShopByIdUseCaseFactory(shopsDataSource: ShopsDataSourceProvider) : Factory<GetShopByIdUseCase> {

    private val shopsDataSourceProvider: Provider<ShopsDataSource> = shopsDataSource

    /**
     * Each get builds a new use case and calls the provider again.
     */
    override fun get(): GetShopByIdUseCase {
        return GetShopByIdUseCase(shopsDataSourceProvider.get())
    }
}
