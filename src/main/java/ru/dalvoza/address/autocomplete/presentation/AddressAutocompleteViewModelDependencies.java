package ru.dalvoza.address.autocomplete.presentation;

import address.di.AddressDependencies;

import ru.dalvoza.address.autocomplete.domain.AddressAutocompleteStoreFactory;
import ru.dalvoza.core.rx.RxSchedulers;

/**
 * Keeps the resolver and schedulers provider unresolved, so every view model creation calls get()
 * on both at that moment.
 */
public final class AddressAutocompleteViewModelDependencies {

    public final d9.a_2<AddressAutocompleteStoreFactory.StoreFactoryProvider> useCaseFactoryProvider;
    public final d9.a_2<RxSchedulers> rxSchedulersProvider;

    public AddressAutocompleteViewModelDependencies(L8.d_2 dependencyResolver, AddressDependencies.RxSchedulersProvider rxSchedulersProvider) {
        this.useCaseFactoryProvider = dependencyResolver;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }
}
