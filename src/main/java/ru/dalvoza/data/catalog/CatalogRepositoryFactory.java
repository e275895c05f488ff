/*
 * Dagger factory for CatalogRepository that holds seven providers: coroutine defaults, Rx
 * schedulers, network, CatalogApi, SharedPreferences, an AuthStateChecker and a CatalogCache. Each
 * get() resolves them in that order and builds a new repository.
 */
package ru.dalvoza.data.catalog;

import android.content.SharedPreferences;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.auth.AuthStateChecker;

public final class CatalogRepositoryFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<ru.dalvoza.core.rx.CoroutineDefaults> rxCache;

    public final javax.inject.Provider<RxSchedulers> rxScheduler;

    public final javax.inject.Provider<ru.dalvoza.data.network.Network> api;

    public final javax.inject.Provider<CatalogApi> catalogApi;

    public final javax.inject.Provider<SharedPreferences> preferences;

    public final javax.inject.Provider<AuthStateChecker> authProvider;

    public final javax.inject.Provider<CatalogCache> sessionProvider;

    /**
     * The parameter names say nothing about roles, so the mapping is purely by position. For
     * example, provider3 feeds catalogApi and provider6 feeds sessionProvider, which supplies the
     * CatalogCache.
     */
    public CatalogRepositoryFactory(dagger.internal.Provider provider, dagger.internal.Provider provider2,
                                    dagger.internal.Provider apiProvider, dagger.internal.Provider provider3,
                                    dagger.internal.Provider provider4, dagger.internal.Provider provider5, dagger.internal.Provider provider6) {
        this.rxCache = provider;
        this.rxScheduler = provider2;
        this.api = apiProvider;
        this.catalogApi = provider3;
        this.preferences = provider4;
        this.authProvider = provider5;
        this.sessionProvider = provider6;
    }

    @Override
    public Object get() {
        // The field order here mirrors the CatalogRepository constructor. Reordering fields or
        // arguments would either pass values to the wrong parameters or fail in the implicit casts
        // from raw providers.
        return new CatalogRepository(
                rxCache.get(),
                rxScheduler.get(),
                api.get(),
                catalogApi.get(),
                preferences.get(),
                authProvider.get(),
                sessionProvider.get()
        );
    }
}
