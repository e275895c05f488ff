/*
 * Makes a new ShopsAutocompleteStoreFactory for each initial search text and combines it with a
 * StoreFactory and a ShopsDataSource fetched from ShopsAutocompleteDependencies on every call.
 */
package ru.dalvoza.shops.autocomplete.presentation;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.domain.shop.ShopsDataSource;

public final class ShopsAutocompleteViewModelFactoryImpl implements ShopsAutocompleteStoreFactory.ExecutorFactory {

    public final ShopsAutocompleteDependencies dependencies;

    public ShopsAutocompleteViewModelFactoryImpl(ShopsAutocompleteDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ShopsAutocompleteStoreFactory create(String initialSearchText) {
        // Both providers are read, in this order, before construction, so an exception from either
        // one stops creation before any store factory exists.
        StoreFactory storeFactory = dependencies.domainFactory.get();
        ShopsDataSource shops = dependencies.shopProvider.get();
        return new ShopsAutocompleteStoreFactory(storeFactory, shops, initialSearchText);
    }
}
