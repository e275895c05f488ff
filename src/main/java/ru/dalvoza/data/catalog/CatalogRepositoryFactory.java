package ru.dalvoza.data.catalog;

import android.content.SharedPreferences;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.auth.AuthStateChecker;

public final class CatalogRepositoryFactory implements L8.c_2 {

    public final d9.a_2<SharedInstanceHolder> rxCache;

    public final d9.a_2<RxSchedulers> rxScheduler;

    public final d9.a_2<ru.dalvoza.data.network.Network> api;

    public final d9.a_2<CatalogApi> catalogApi;

    public final d9.a_2<SharedPreferences> preferences;

    public final d9.a_2<AuthStateChecker> authProvider;

    public final d9.a_2<CatalogCache> sessionProvider;

    /**
     * Providers are stored strictly by position. provider3 supplies CatalogApi and provider4 the
     * preferences. provider5 supplies the AuthStateChecker and provider6 the CatalogCache.
     */
    public CatalogRepositoryFactory(L8.g_2 provider, L8.g_2 provider2,
                                    L8.g_2 apiProvider, L8.g_2 provider3,
                                    L8.g_2 provider4, L8.g_2 provider5, L8.g_2 provider6) {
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
        // Arguments go in field order, which must match CatalogRepository's constructor. A new
        // repository is built per call.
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
