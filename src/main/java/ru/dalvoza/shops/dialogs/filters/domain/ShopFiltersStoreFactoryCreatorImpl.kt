package ru.dalvoza.shops.dialogs.filters.domain

import assisted.ShopFiltersStoreFactoryFactory
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.shops.dialogs.filters.ShopFilter

/**
 * The filters store factory's creator, over the factory that takes the dialog's lists.
 */
class ShopFiltersStoreFactoryCreatorImpl(
    private val delegateFactory: ShopFiltersStoreFactoryFactory,
) : ShopFiltersStoreFactory.Creator {

    override fun create(
        allFilters: List<ShopFilter>,
        currentFilters: List<ShopFilter>,
        shops: List<Shop>,
    ): ShopFiltersStoreFactory = delegateFactory.get(allFilters, currentFilters, shops)
}
