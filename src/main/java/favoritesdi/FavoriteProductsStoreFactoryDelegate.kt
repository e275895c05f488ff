package favoritesdi

import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.favorites.product.domain.FavoritesStoreFactory

/**
 * Builds the favourites store factory over the MVIKotlin store factory read at get().
 */
class FavoriteProductsStoreFactoryDelegate(
    private val storeFactory: Provider<out StoreFactory>
) : Factory<FavoritesStoreFactory> {
    override fun get(): FavoritesStoreFactory = FavoritesStoreFactory(storeFactory.get())
}
