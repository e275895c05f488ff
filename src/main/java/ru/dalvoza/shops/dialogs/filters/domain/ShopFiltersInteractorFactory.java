/*
 * Builds a ShopFiltersStoreFactory from the full filter list, the current filters and the origin
 * shops. It adds a StoreFactory and a ShopFilters helper taken from ShopFiltersDomainDependencies,
 * and it resolves both again on every create call.
 */
package ru.dalvoza.shops.dialogs.filters.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import java.util.List;

import ru.dalvoza.shops.dialogs.filters.ShopFilter;

import filtersdomain.ShopFiltersDomainDependencies;

import inject.Provider;

import ru.dalvoza.domain.shop.Shop;

import shoptools.ShopFilters;

public final class ShopFiltersInteractorFactory implements ShopFiltersStoreFactory.Creator {

    public final ShopFiltersDomainDependencies dependencies;

    public ShopFiltersInteractorFactory(ShopFiltersDomainDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ShopFiltersStoreFactory create(List<ShopFilter> allFilters, List<ShopFilter> currentFilters, List<Shop> originShops) {
        // Each dependency field is cast to inject.Provider and its result to the expected type, so
        // a provider holding another type throws ClassCastException here, at creation time.
        StoreFactory storeFactory = (StoreFactory) ((Provider) dependencies.pickupPointStateProvider).get();
        ShopFilters filters = (ShopFilters) ((Provider) dependencies.shopFiltersProvider).get();
        return new ShopFiltersStoreFactory(storeFactory, filters, allFilters, currentFilters, originShops);
    }
}
