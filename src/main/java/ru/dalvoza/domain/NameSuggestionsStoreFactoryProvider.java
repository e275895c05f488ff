package ru.dalvoza.domain;

import com.google.android.play.core.assetpacks.M0_2;

public final class NameSuggestionsStoreFactoryProvider implements NameSuggestionsStoreFactory.Factory
{
    public final M0_2 dependencies;

    public NameSuggestionsStoreFactoryProvider(M0_2 depsArg)
    {
        dependencies = depsArg;
    }

    /**
     * name and kind pass through per call. deps.a and deps.b are fetched on each call, and a wrong
     * held type throws ClassCastException here.
     */
    @Override
    public final NameSuggestionsStoreFactory create(String name, String kind)
    {
        M0_2 deps = dependencies;
        ru.dalvoza.domain.profile.UserDataSource profile =
            (ru.dalvoza.domain.profile.UserDataSource) ((javax.inject.Provider) deps.a).get();
        com.arkivanov.mvikotlin.core.store.StoreFactory config = (com.arkivanov.mvikotlin.core.store.StoreFactory) ((javax.inject.Provider) deps.b).get();
        return new NameSuggestionsStoreFactory(profile, config, name, kind);
    }
}
