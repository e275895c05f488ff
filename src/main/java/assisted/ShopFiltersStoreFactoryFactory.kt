package assisted

import com.arkivanov.mvikotlin.core.store.StoreFactory
import filtering.ShopFilters
import javax.inject.Provider
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.shops.dialogs.filters.ShopFilter
import ru.dalvoza.shops.dialogs.filters.domain.ShopFiltersStoreFactory

/**
 * Makes the filters store factory from the injected store factory and shop filters plus the
 * dialog's own lists; both providers are asked on every call.
 */
class ShopFiltersStoreFactoryFactory(
    private val storeFactoryProvider: Provider<StoreFactory>,
    private val shopFiltersProvider: Provider<ShopFilters>,
) {

    fun get(
        allFilters: List<ShopFilter>,
        currentFilters: List<ShopFilter>,
        shops: List<Shop>,
    ): ShopFiltersStoreFactory = ShopFiltersStoreFactory(
        storeFactoryProvider.get(),
        shopFiltersProvider.get(),
        allFilters,
        currentFilters,
        shops,
    )
}
