/*
 * Holds the providers of ShopInfoStoreFactory.Factory and the shared Rx instance holder that
 * ShopInfoViewModelFactory reads. Because the constructor takes raw Provider parameters, passing
 * them in swapped order still compiles.
 */
package ru.dalvoza.shops.dialogs.info.presentation;

import javax.inject.Provider;

import ru.dalvoza.core.rx.SharedInstanceHolder;

import ru.dalvoza.shops.dialogs.info.domain.ShopInfoStoreFactory;

public final class ShopInfoPresenterDependencies {

    public final Provider<ShopInfoStoreFactory.Factory> domainFactory;
    public final Provider<SharedInstanceHolder> rxProvider;

    public ShopInfoPresenterDependencies(Provider domainFactory, Provider rxProvider) {
        this.domainFactory = domainFactory;
        this.rxProvider = rxProvider;
    }
}
