package ru.dalvoza.shops.autocomplete.domain;

import app.component.ComponentHost;

public final class ShopsAutocompleteViewModelFactory implements ShopsAutocompleteViewModelImpl.Factory {

    public final ShopsAutocompleteFactoryHolder holder;

    public ShopsAutocompleteViewModelFactory(ShopsAutocompleteFactoryHolder factory) {
        this.holder = factory;
    }

    @Override
    public ShopsAutocompleteViewModelImpl create(ComponentHost componentContext, String initialQuery) {
        return new ShopsAutocompleteViewModelImpl(holder.viewModelFactoryProvider.get(), componentContext, initialQuery);
    }
}
