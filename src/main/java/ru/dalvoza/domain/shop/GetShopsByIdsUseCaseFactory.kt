/*
 * Builds a new GetShopsByIds on every get call, taking the data source from the provider each time
 * rather than once at construction.
 */
package ru.dalvoza.domain.shop

import dagger.internal.Factory
import javax.inject.Provider

class GetShopsByIdsUseCaseFactory(shopsDataSource: Provider<ShopsDataSource>) : Factory<GetShopsByIds> {

    private val shopsDataSourceProvider: Provider<ShopsDataSource> = shopsDataSource

    override fun get(): GetShopsByIds {
        return GetShopsByIds(shopsDataSourceProvider.get())
    }

}
