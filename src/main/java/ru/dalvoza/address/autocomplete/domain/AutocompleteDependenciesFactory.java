/*
 * Supplies an AddressAutocompleteStoreFactory on demand, building a new one on each get() from the
 * two providers held in AutocompleteDependencies.
 */
package ru.dalvoza.address.autocomplete.domain;

import orders.OrderLoader;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class AutocompleteDependenciesFactory implements AddressAutocompleteStoreFactory.StoreFactoryProvider {

    public final AutocompleteDependencies dependencies;

    public AutocompleteDependenciesFactory(AutocompleteDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AddressAutocompleteStoreFactory get() {

        // useCaseProvider must yield a StoreFactory and gatewayProvider an OrderLoader, or these
        // casts throw ClassCastException when get() runs.
        return new AddressAutocompleteStoreFactory((StoreFactory) dependencies.useCaseProvider.get(), (OrderLoader) dependencies.gatewayProvider.get());
    }
}
