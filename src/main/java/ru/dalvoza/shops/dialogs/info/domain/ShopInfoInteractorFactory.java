/*
 * Creates a ShopInfoStoreFactory for one Shop and combines it with a StoreFactory and a
 * ShopsDataSource. Both are read from the ReturnsPresenterDependencies providers each time create
 * runs, and nothing is kept between calls.
 */
package ru.dalvoza.shops.dialogs.info.domain;

import ru.dalvoza.domain.shop.Shop;
import ru.dalvoza.domain.shop.ShopsDataSource;

import ru.dalvoza.presentation.problem.retail.returns.ReturnsPresenterDependencies;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class ShopInfoInteractorFactory implements ShopInfoStoreFactory.Factory {

    public final ReturnsPresenterDependencies dependencies;

    public ShopInfoInteractorFactory(ReturnsPresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ShopInfoStoreFactory create(Shop shop) {
        // Each provider result is cast to the type needed here, so a provider that supplies
        // something else throws ClassCastException at this point.
        StoreFactory storeFactory = (StoreFactory) dependencies.schedulersProvider.get();
        ShopsDataSource dataSource = (ShopsDataSource) dependencies.analyticsProvider.get();
        return new ShopInfoStoreFactory(storeFactory, dataSource, shop);
    }
}
