/*
 * Creates an AddressAutocompleteViewModelImpl for a given ComponentHost, drawing the store-factory
 * provider and Rx schedulers from AddressAutocompleteViewModelDependencies on every call.
 */
package ru.dalvoza.address.autocomplete.presentation;

import app.component.ComponentHost;

public final class AddressAutocompleteViewModelFactory implements AddressAutocompleteViewModelImpl.Factory {

    public final AddressAutocompleteViewModelDependencies dependencies;

    public AddressAutocompleteViewModelFactory(AddressAutocompleteViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AddressAutocompleteViewModelImpl create(ComponentHost componentContext) {

        // Both providers are queried on every create, so whether view models share instances
        // depends on how those providers were bound.
        return new AddressAutocompleteViewModelImpl(dependencies.useCaseFactoryProvider.get(), dependencies.rxSchedulersProvider.get(), componentContext);
    }
}
