/*
 * Supplies a HeadersInterceptor to the dependency graph. The six providers passed in are kept as
 * they are, and on every get() each one is asked for its value. Those values go to the
 * interceptor's constructor in field order, and no other state is held.
 */
package ru.dalvoza.data.network;

import app.di.TokenStorage;
import ru.dalvoza.data.auth.AuthStateStore;
import ru.dalvoza.data.auth.RegionHolder;
import ru.dalvoza.data.di.common.CommonComponentImpl;
import ru.dalvoza.data.registration.DeviceRegistrationStorage;
import settings.NetworkSettings;

import app.buildvars.BuildConfig;

public final class AuthRepositoryFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<NetworkSettings> settingsProvider;

    public final javax.inject.Provider<RegionHolder> regionHolderProvider;

    public final javax.inject.Provider<TokenStorage> accountProvider;

    public final javax.inject.Provider<AuthStateStore> authStorageProvider;

    public final javax.inject.Provider<DeviceRegistrationStorage> registrationProvider;

    public final javax.inject.Provider<BuildConfig> dataSourceProvider;

    /**
     * The last argument is a CommonComponentImpl.StorageProvider, kept as the provider of
     * BuildConfig, while the other five are plain dagger providers.
     */
    public AuthRepositoryFactory(dagger.internal.Provider settingsProvider, dagger.internal.Provider regionHolderProvider, dagger.internal.Provider accountProvider, dagger.internal.Provider authStorageProvider, dagger.internal.Provider registrationProvider, CommonComponentImpl.StorageProvider dataSourceProvider) {
        this.settingsProvider = settingsProvider;
        this.regionHolderProvider = regionHolderProvider;
        this.accountProvider = accountProvider;
        this.authStorageProvider = authStorageProvider;
        this.registrationProvider = registrationProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public final Object get() {
        // A new interceptor is built on each call, so whether its six dependencies are shared
        // between calls depends only on how each provider scopes its value.
        return new HeadersInterceptor((NetworkSettings) settingsProvider.get(), (RegionHolder) regionHolderProvider.get(), (TokenStorage) accountProvider.get(), (AuthStateStore) authStorageProvider.get(), (DeviceRegistrationStorage) registrationProvider.get(), dataSourceProvider.get());
    }
}
