/*
 * Provides a new ProfileRepository on every get(), built from seven providers that are read once
 * per call. Each value goes to the same position in ProfileRepository's constructor as its field's
 * place in this class, so the order of fields and arguments must stay aligned.
 */
package ru.dalvoza.data.profile;

import android.content.SharedPreferences;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.catalog.CatalogCache;
import ru.dalvoza.data.network.Network;
import json.JsonSerializer;

public final class ProfileRepositoryFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<SharedInstanceHolder> rxProvider;

    public final javax.inject.Provider<Network> apiProvider;

    /**
     * ProfileApi has no import here, so it resolves to the type in this package, not the
     * app.profile.ProfileApi used by the pickup-point and employee profile factories.
     */
    public final javax.inject.Provider<ProfileApi> accountProvider;

    public final javax.inject.Provider<CatalogCache> cityProvider;

    public final javax.inject.Provider<SharedPreferences> preferencesProvider;

    public final javax.inject.Provider<JsonSerializer> settingsProvider;

    public final javax.inject.Provider<RxSchedulers> executorProvider;

    /**
     * Only stores the providers, so no dependency is created until get() is called.
     */
    public ProfileRepositoryFactory(dagger.internal.Provider rxProvider, dagger.internal.Provider apiProvider, dagger.internal.Provider accountProvider, dagger.internal.Provider cityProvider, dagger.internal.Provider preferencesProvider, dagger.internal.Provider settingsProvider, dagger.internal.Provider executorProvider) {
        this.rxProvider = rxProvider;
        this.apiProvider = apiProvider;
        this.accountProvider = accountProvider;
        this.cityProvider = cityProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        return new ProfileRepository(rxProvider.get(), apiProvider.get(), accountProvider.get(), cityProvider.get(), preferencesProvider.get(), settingsProvider.get(), executorProvider.get());
    }
}
