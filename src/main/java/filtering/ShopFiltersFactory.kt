package filtering

import dagger.internal.Factory

/**
 * Provides the shop filters; they keep no state, so each get() makes a new one.
 */
class ShopFiltersFactory : Factory<ShopFilters> {

    override fun get(): ShopFilters = ShopFilters()

    companion object {
        @JvmField
        val INSTANCE = ShopFiltersFactory()
    }
}
