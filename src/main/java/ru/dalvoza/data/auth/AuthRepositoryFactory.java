/*
 * Creates an AuthRepository from eight injected dependencies: build configuration, auth state
 * store, region holder, token storage, network, auth API, Rx schedulers and a shared instance
 * holder. The constructor only stores the providers. Every get() resolves all eight and hands them
 * to a new repository, so this factory never reuses an instance between calls.
 */
package ru.dalvoza.data.auth;

import app.buildvars.BuildConfig;
import app.di.TokenStorage;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;

public final class AuthRepositoryFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<BuildConfig> serverUrl;

    public final javax.inject.Provider<AuthStateStore> credentials;

    public final javax.inject.Provider<RegionHolder> regionHolder;

    public final javax.inject.Provider<TokenStorage> sessionStore;

    public final javax.inject.Provider<ru.dalvoza.data.network.Network> api;

    public final javax.inject.Provider<AuthApi> tokenHolder;

    public final javax.inject.Provider<RxSchedulers> rxScheduler;

    public final javax.inject.Provider<SharedInstanceHolder> rxCache;

    /**
     * Parameters are stored by position: the first goes to serverUrl, the fourth to sessionStore,
     * and so on. Raw dagger providers are assigned to typed fields without a check, so a provider
     * of a mismatched type only shows up as a ClassCastException when get() runs.
     */
    public AuthRepositoryFactory(dagger.internal.Provider storageProvider,
                                 dagger.internal.Provider authStoreProvider,
                                 dagger.internal.Provider regionHolderProvider,
                                 dagger.internal.Provider configProvider,
                                 dagger.internal.Provider networkClientProvider,
                                 dagger.internal.Provider authSessionProvider,
                                 dagger.internal.Provider rxSchedulersProvider,
                                 dagger.internal.Provider provider) {
        this.serverUrl = storageProvider;
        this.credentials = authStoreProvider;
        this.regionHolder = regionHolderProvider;
        this.sessionStore = configProvider;
        this.api = networkClientProvider;
        this.tokenHolder = authSessionProvider;
        this.rxScheduler = rxSchedulersProvider;
        this.rxCache = provider;
    }

    @Override
    public Object get() {
        // Values are fetched left to right in field declaration order, and this order must match
        // AuthRepository's constructor parameters.
        return new AuthRepository(
                serverUrl.get(),
                credentials.get(),
                regionHolder.get(),
                sessionStore.get(),
                api.get(),
                tokenHolder.get(),
                rxScheduler.get(),
                rxCache.get()
        );
    }
}
