package ru.dalvoza.favorites.product.domain

import javax.inject.Provider

/**
 * Gives the favourites store factory from its provider.
 */
class FavoriteProductsStoreFactoryImpl(
    private val delegate: Provider<FavoritesStoreFactory>,
) : FavoritesStoreFactory.StoreFactoryProvider {
    override fun getStoreFactory(): FavoritesStoreFactory = delegate.get()
}
