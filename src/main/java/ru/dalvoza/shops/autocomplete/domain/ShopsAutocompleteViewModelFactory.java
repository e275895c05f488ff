/*
 * Creates a ShopsAutocompleteViewModelImpl for a component context and an initial query. The
 * ExecutorFactory it passes along is fetched from the holder's provider at that moment, not when
 * this factory is built, so each view model gets the provider's current result.
 */
package ru.dalvoza.shops.autocomplete.domain;

import com.arkivanov.decompose.ComponentContext;

public final class ShopsAutocompleteViewModelFactory implements ShopsAutocompleteViewModelImpl.Factory {

    public final ShopsAutocompleteFactoryHolder holder;

    public ShopsAutocompleteViewModelFactory(ShopsAutocompleteFactoryHolder factory) {
        this.holder = factory;
    }

    @Override
    public ShopsAutocompleteViewModelImpl create(ComponentContext componentContext, String initialQuery) {
        return new ShopsAutocompleteViewModelImpl(holder.viewModelFactoryProvider.get(), componentContext, initialQuery);
    }
}
