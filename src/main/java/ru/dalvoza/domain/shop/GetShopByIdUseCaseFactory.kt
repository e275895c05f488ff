/*
 * Builds a new GetShopByIdUseCase on every get call, taking the data source from the provider each
 * time rather than once at construction.
 */
package ru.dalvoza.domain.shop

import dagger.internal.Factory
import javax.inject.Provider

class GetShopByIdUseCaseFactory(shopsDataSource: Provider<ShopsDataSource>) : Factory<GetShopByIdUseCase> {

    private val shopsDataSourceProvider: Provider<ShopsDataSource> = shopsDataSource

    override fun get(): GetShopByIdUseCase {
        return GetShopByIdUseCase(shopsDataSourceProvider.get())
    }
}
