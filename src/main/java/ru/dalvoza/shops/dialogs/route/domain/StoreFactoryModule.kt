/*
 * Builds a HowToGetStoreFactory for a shop from two held providers, the store factory and the shop
 * data source.
 */
package ru.dalvoza.shops.dialogs.route.domain

import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopsDataSource

/**
 * What a HowToGetStoreFactory is built from besides its shop.
 */
internal class StoreFactoryModule(
    private val storeFactory: dagger.internal.Provider<StoreFactory>,
    private val appDependencies: dagger.internal.Provider<ShopsDataSource>,
) {
    /**
     * Both providers are read again on every call.
     */
    fun create(shop: Shop): HowToGetStoreFactory =
        HowToGetStoreFactory(storeFactory.get(), appDependencies.get(), shop)
}
