/*
 * Implements ShopDetailStoreFactory.Factory. Each create call reads the four providers held in
 * DetailDependencies and builds a new ShopDetailStoreFactory from their values plus the caller's
 * token.
 */
package ru.dalvoza.detail.domain;

import ru.dalvoza.domain.GetLocationImpl;
import ru.dalvoza.domain.auth.AuthRegionsRepository;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import ru.dalvoza.domain.shop.GetShopByIdUseCase;

public final class DetailPresenterFactory implements ShopDetailStoreFactory.Factory {

    public final DetailDependencies dependencies;

    public DetailPresenterFactory(DetailDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ShopDetailStoreFactory create(String token) {
        // The casts, not the field names, tell which provider feeds which argument:
        // locationServiceProvider supplies the StoreFactory and accountProvider the
        // AuthRegionsRepository. A provider of the wrong type fails here with a
        // ClassCastException.
        return new ShopDetailStoreFactory(
                (StoreFactory) dependencies.locationServiceProvider.get(),
                (GetShopByIdUseCase) dependencies.shopProvider.get(),
                (GetLocationImpl) dependencies.locationProvider.get(),
                (AuthRegionsRepository) dependencies.accountProvider.get(),
                token
        );
    }
}
