package ru.dalvoza.shops.dialogs.route.domain

import ru.dalvoza.domain.shop.Shop

/**
 * Creates a store factory for each shop from the module's dependencies.
 */
internal class StoreFactoryHolder(
    private val module: StoreFactoryModule,
) : HowToGetStoreFactory.Creator {
    override fun create(shop: Shop): HowToGetStoreFactory = module.create(shop)
}
