package ru.dalvoza.presentation;

import factory.DependencyResolver;
import provider.Provider;
import ru.dalvoza.domain.NameSuggestionsStoreFactory;
import app.payment.ServiceProvider;

/**
 * Keeps the store factory and label providers; the constructor does not call get(), so nothing is
 * resolved yet.
 */
public final class NameSuggestionsDeps {
    public final Provider<NameLabelProvider> presenterProvider;
    public final Provider<NameSuggestionsStoreFactory.Factory> storeFactoryProvider;

    public NameSuggestionsDeps(DependencyResolver dependencyResolver, ServiceProvider serviceProvider) {
        this.storeFactoryProvider = dependencyResolver;
        this.presenterProvider = serviceProvider;
    }
}
