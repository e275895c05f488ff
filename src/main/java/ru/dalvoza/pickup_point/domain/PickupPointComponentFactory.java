/*
 * Builds a fresh PickupPointStoreFactory on each getStoreFactory call from three providers read
 * off the FavoritesRepository passed to the constructor. The providers are resolved only at call
 * time, not when the factory is constructed.
 */
package ru.dalvoza.pickup_point.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import javax.inject.Provider;
import ru.dalvoza.data.pickup_point.PickupPointsRepository;
import ru.dalvoza.domain.auth.AuthRegionsRepository;
import ru.dalvoza.favorites.FavoritesRepository;

public final class PickupPointComponentFactory implements PickupPointStoreFactory.StoreProvider {
    public final FavoritesRepository deps;

    public PickupPointComponentFactory(FavoritesRepository favoritesRepository) {
        this.deps = favoritesRepository;
    }

    @Override
    public final PickupPointStoreFactory getStoreFactory() {
        // The raw Provider casts are unchecked, so a provider that yields an object of a different
        // type fails here with ClassCastException rather than at construction.
        StoreFactory storeFactory = (StoreFactory) ((Provider) this.deps.pickupPointStateProvider).get();
        PickupPointStoreFactory pickupPointStoreFactory = new PickupPointStoreFactory(storeFactory, (PickupPointsRepository) ((Provider) this.deps.paymentSettingsProvider).get(), (AuthRegionsRepository) ((Provider) this.deps.authRegionsProvider).get());
        return pickupPointStoreFactory;
    }
}
