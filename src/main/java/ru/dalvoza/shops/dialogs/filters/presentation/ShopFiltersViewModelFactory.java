/*
 * Creates a ShopFiltersViewModelImpl for a component context and three lists: all filters, current
 * filters and origin shops. The store factory creator and the Rx holder are resolved from
 * ShopFiltersPresenterDependencies on each call, so nothing is cached between view models.
 */
package ru.dalvoza.shops.dialogs.filters.presentation;

import java.util.List;

import com.arkivanov.decompose.ComponentContext;

import ru.dalvoza.shops.dialogs.filters.ShopFilter;

import ru.dalvoza.core.rx.SharedInstanceHolder;

import ru.dalvoza.domain.shop.Shop;

import ru.dalvoza.shops.dialogs.filters.domain.ShopFiltersStoreFactory;

public final class ShopFiltersViewModelFactory implements ShopFiltersViewModelImpl.Factory {

    public final ShopFiltersPresenterDependencies dependencies;

    public ShopFiltersViewModelFactory(ShopFiltersPresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ShopFiltersViewModelImpl create(ComponentContext componentContext, List<ShopFilter> allFilters, List<ShopFilter> currentFilters, List<Shop> originShops) {
        ShopFiltersStoreFactory.Creator factory = dependencies.domainFactory.get();
        SharedInstanceHolder holder = dependencies.rxProvider.get();
        // The three lists are handed on exactly as received. This factory does no checking, so
        // null or empty lists reach the view model unchanged.
        return new ShopFiltersViewModelImpl(factory, holder, componentContext, allFilters, currentFilters, originShops);
    }
}
