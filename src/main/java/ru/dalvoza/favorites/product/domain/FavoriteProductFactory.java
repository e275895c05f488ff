package ru.dalvoza.favorites.product.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import deps.Dependencies;

public final class FavoriteProductFactory implements FavoritesStoreFactory.StoreFactoryProvider {
    public final Dependencies dependencies;

    public FavoriteProductFactory(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * The StoreFactory is fetched on every call, not once at construction. Each store factory gets
     * whatever the provider returns at that moment.
     */
    @Override
    public final FavoritesStoreFactory getStoreFactory() {
        StoreFactory storeFactory = (StoreFactory) ((javax.inject.Provider) dependencies.pickupPointStateProvider).get();
        return new FavoritesStoreFactory(storeFactory);
    }

}
