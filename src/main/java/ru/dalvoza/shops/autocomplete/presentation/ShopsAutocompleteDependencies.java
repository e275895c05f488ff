package ru.dalvoza.shops.autocomplete.presentation;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import javax.inject.Provider;

import ru.dalvoza.domain.shop.ShopsDataSource;

/**
 * Pairs the store factory provider with the shop data source provider; both are read later by
 * the executor factory.
 */
public final class ShopsAutocompleteDependencies {

    public final Provider<StoreFactory> domainFactory;
    public final Provider<ShopsDataSource> shopProvider;

    public ShopsAutocompleteDependencies(Provider<StoreFactory> domainFactory, Provider<ShopsDataSource> shopProvider) {
        this.domainFactory = domainFactory;
        this.shopProvider = shopProvider;
    }
}
