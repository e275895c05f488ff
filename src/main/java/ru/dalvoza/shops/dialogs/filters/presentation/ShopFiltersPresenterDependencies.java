/*
 * Keeps the two providers that ShopFiltersViewModelFactory reads for each new view model: the
 * ShopFiltersStoreFactory.Creator, which builds store factories from filter lists and shops, and
 * the shared Rx instance holder.
 */
package ru.dalvoza.shops.dialogs.filters.presentation;

import javax.inject.Provider;

import ru.dalvoza.core.rx.SharedInstanceHolder;

import ru.dalvoza.shops.dialogs.filters.domain.ShopFiltersStoreFactory;

public final class ShopFiltersPresenterDependencies {

    public final Provider<ShopFiltersStoreFactory.Creator> domainFactory;
    public final Provider<SharedInstanceHolder> rxProvider;

    public ShopFiltersPresenterDependencies(Provider<ShopFiltersStoreFactory.Creator> domainFactory, Provider<SharedInstanceHolder> rxProvider) {
        this.domainFactory = domainFactory;
        this.rxProvider = rxProvider;
    }
}
