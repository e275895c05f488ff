package ru.dalvoza.data.auth;

import app.di5.AppComponentImpl2;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;

/**
 * Each get() builds a new AuthRepository from eight providers, passed in field declaration order.
 */
public final class AuthRepositoryFactory implements L8.c_2 {

    public final d9.a_2<Da.a_2> serverUrl;

    public final d9.a_2<AuthStateStore> credentials;

    public final d9.a_2<RegionHolder> regionHolder;

    public final d9.a_2<Fa.b_2> sessionStore;

    public final d9.a_2<ru.dalvoza.data.network.Network> api;

    public final d9.a_2<AuthApi> tokenHolder;

    public final d9.a_2<RxSchedulers> rxScheduler;

    public final d9.a_2<SharedInstanceHolder> rxCache;

    public AuthRepositoryFactory(AppComponentImpl2.StorageProvider storageProvider,
                                 AppComponentImpl2.AuthStoreProvider authStoreProvider,
                                 AppComponentImpl2.RegionHolderProvider regionHolderProvider,
                                 AppComponentImpl2.ConfigProvider configProvider,
                                 AppComponentImpl2.NetworkClientProvider networkClientProvider,
                                 AppComponentImpl2.AuthSessionProvider authSessionProvider,
                                 AppComponentImpl2.RxSchedulersProvider rxSchedulersProvider,
                                 L8.g_2 provider) {
        // Parameters are stored by position, not by matching names: storageProvider fills
        // serverUrl, configProvider fills sessionStore, and authSessionProvider fills tokenHolder,
        // which holds the AuthApi.
        this.serverUrl = storageProvider;
        this.credentials = authStoreProvider;
        this.regionHolder = regionHolderProvider;
        this.sessionStore = configProvider;
        this.api = networkClientProvider;
        this.tokenHolder = authSessionProvider;
        this.rxScheduler = rxSchedulersProvider;
        // The last parameter supplies the SharedInstanceHolder, passed last to AuthRepository.
        this.rxCache = provider;
    }

    @Override
    public Object get() {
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
