/*
 * Holds the provider of ShopsAutocompleteStoreFactory.ExecutorFactory that
 * ShopsAutocompleteViewModelFactory reads when it builds each view model. The provider stays
 * unresolved until then.
 */
package ru.dalvoza.shops.autocomplete.domain;

import javax.inject.Provider;

import ru.dalvoza.shops.autocomplete.presentation.ShopsAutocompleteStoreFactory;

public final class ShopsAutocompleteFactoryHolder {

    public final Provider<ShopsAutocompleteStoreFactory.ExecutorFactory> viewModelFactoryProvider;

    public ShopsAutocompleteFactoryHolder(Provider<ShopsAutocompleteStoreFactory.ExecutorFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
