/*
 * Bundles the two providers that AddressAutocompleteViewModelFactory reads for each new view
 * model: one for the store-factory provider and one for the Rx schedulers.
 */
package ru.dalvoza.address.autocomplete.presentation;

import address.di.AddressDependencies;

import ru.dalvoza.address.autocomplete.domain.AddressAutocompleteStoreFactory;
import ru.dalvoza.core.rx.RxSchedulers;

public final class AddressAutocompleteViewModelDependencies {

    public final javax.inject.Provider<AddressAutocompleteStoreFactory.StoreFactoryProvider> useCaseFactoryProvider;
    public final javax.inject.Provider<RxSchedulers> rxSchedulersProvider;

    public AddressAutocompleteViewModelDependencies(dagger.internal.Factory dependencyResolver, AddressDependencies.RxSchedulersProvider rxSchedulersProvider) {
        // The resolver is stored as a typed provider, so it must yield a StoreFactoryProvider when
        // queried.
        this.useCaseFactoryProvider = dependencyResolver;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }
}
