package ru.dalvoza.shops.autocomplete.presentation;

import autocompletecomponent.ShopsAutocompleteComponentImpl;

import inject.Provider;

import ru.dalvoza.domain.shop.ShopsDataSource;

import state.PickupPointState;

/**
 * Pairs the pickup point state provider with the shop data source provider; both are read later by
 * the executor factory.
 */
public final class ShopsAutocompleteDependencies {

    public final Provider<PickupPointState> domainFactory;
    public final Provider<ShopsDataSource> shopProvider;

    public ShopsAutocompleteDependencies(di.Provider domainFactory, ShopsAutocompleteComponentImpl.ShopsDataSourceProvider shopProvider) {
        this.domainFactory = domainFactory;
        this.shopProvider = shopProvider;
    }
}
