package ru.dalvoza.favorites.product.domain;

import deps.Dependencies;

import pickup.PickupPointState;

public final class FavoriteProductFactory implements FavoritesStoreFactory.StoreFactoryProvider {
    public final Dependencies dependencies;

    public FavoriteProductFactory(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * PickupPointState is fetched on every call, not once at construction. Each store factory gets
     * whatever the provider returns at that moment.
     */
    @Override
    public final FavoritesStoreFactory getStoreFactory() {
        PickupPointState pickupPointState = (PickupPointState) ((javax.inject.Provider) dependencies.pickupPointStateProvider).get();
        return new FavoritesStoreFactory(pickupPointState);
    }

}
