package ru.dalvoza.domain;

import com.google.android.play.core.assetpacks.NameSuggestionsStoreProviders;

public final class NameSuggestionsStoreFactoryProvider implements NameSuggestionsStoreFactory.Factory
{
    public final NameSuggestionsStoreProviders dependencies;

    public NameSuggestionsStoreFactoryProvider(NameSuggestionsStoreProviders depsArg)
    {
        dependencies = depsArg;
    }

    /**
     * name and kind pass through per call. Both providers are fetched on each call, and a wrong
     * held type throws ClassCastException here.
     */
    @Override
    public final NameSuggestionsStoreFactory create(String name, String kind)
    {
        NameSuggestionsStoreProviders deps = dependencies;
        ru.dalvoza.domain.profile.UserDataSource profile =
            (ru.dalvoza.domain.profile.UserDataSource) ((javax.inject.Provider) deps.userDataSourceProvider).get();
        com.arkivanov.mvikotlin.core.store.StoreFactory config = (com.arkivanov.mvikotlin.core.store.StoreFactory) ((javax.inject.Provider) deps.storeFactoryProvider).get();
        return new NameSuggestionsStoreFactory(profile, config, name, kind);
    }
}
