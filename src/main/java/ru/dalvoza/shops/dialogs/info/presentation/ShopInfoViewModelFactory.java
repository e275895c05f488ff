/*
 * Builds a ShopInfoViewModelImpl for a component context and a Shop, pulling the store factory
 * creator and the Rx holder from ShopInfoPresenterDependencies on each call.
 */
package ru.dalvoza.shops.dialogs.info.presentation;

import com.arkivanov.decompose.ComponentContext;

import ru.dalvoza.core.rx.SharedInstanceHolder;

import ru.dalvoza.domain.shop.Shop;

import ru.dalvoza.shops.dialogs.info.domain.ShopInfoStoreFactory;

public final class ShopInfoViewModelFactory implements ShopInfoViewModelImpl.Factory {

    public final ShopInfoPresenterDependencies dependencies;

    public ShopInfoViewModelFactory(ShopInfoPresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ShopInfoViewModelImpl create(ComponentContext componentContext, Shop shop) {
        // These are resolved here rather than in the constructor, so each view model receives
        // whatever the providers return at that moment, whether a new or a reused instance.
        ShopInfoStoreFactory.Factory factory = dependencies.domainFactory.get();
        SharedInstanceHolder holder = dependencies.rxProvider.get();
        return new ShopInfoViewModelImpl(factory, holder, componentContext, shop);
    }
}
