/*
 * Stores the store-factory provider and the label provider used by NameSuggestionsFactory. Both
 * arrive as raw Providers, so type mismatches show up only at create time.
 */
package ru.dalvoza.presentation;

import javax.inject.Provider;
import ru.dalvoza.domain.NameSuggestionsStoreFactory;

public final class NameSuggestionsDeps {
    public final Provider<NameLabelProvider> presenterProvider;
    public final Provider<NameSuggestionsStoreFactory.Factory> storeFactoryProvider;

    public NameSuggestionsDeps(Provider dependencyResolver, Provider serviceProvider) {
        this.storeFactoryProvider = dependencyResolver;
        this.presenterProvider = serviceProvider;
    }
}
