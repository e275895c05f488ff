/*
 * Assembles a DeviceRegistrationRepository from nine providers: build settings, the Android
 * Context, the network layer, the device API, registration storage, Rx schedulers, a
 * SharedInstanceHolder, platform services and key-value storage. get() builds a new repository
 * each time and fetches every dependency then, so the providers decide whether instances are
 * shared. DeviceRegistrationStorage also feeds the HeadersInterceptor factory, so both see the
 * same stored registration if its provider returns one instance.
 */
package ru.dalvoza.data.registration;

import android.content.Context;

import app.buildvars.BuildConfig;
import platform.PlatformServicesProvider;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.network.Network;
import ru.dalvoza.data.storage.KeyValueStorage;

public final class DeviceRegistrationRepositoryFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<BuildConfig> tokenProvider;

    public final javax.inject.Provider<Context> contextProvider;

    public final javax.inject.Provider<Network> apiProvider;

    public final javax.inject.Provider<FcmDeviceApi> deviceProvider;

    public final javax.inject.Provider<DeviceRegistrationStorage> registrationProvider;

    public final javax.inject.Provider<RxSchedulers> executorProvider;

    public final javax.inject.Provider<SharedInstanceHolder> rxProvider;

    public final javax.inject.Provider<PlatformServicesProvider> deviceIdProvider;

    public final javax.inject.Provider<KeyValueStorage> storageProvider;

    /**
     * Nothing is resolved here, so a provider that fails only shows its error once get() is
     * called.
     */
    public DeviceRegistrationRepositoryFactory(dagger.internal.Provider tokenProvider, dagger.internal.Provider contextProvider, dagger.internal.Provider apiProvider, dagger.internal.Provider deviceProvider, dagger.internal.Provider registrationProvider, dagger.internal.Provider executorProvider, dagger.internal.Provider rxProvider, dagger.internal.Provider deviceIdProvider, dagger.internal.Provider storageProvider) {
        this.tokenProvider = tokenProvider;
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.deviceProvider = deviceProvider;
        this.registrationProvider = registrationProvider;
        this.executorProvider = executorProvider;
        this.rxProvider = rxProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // Providers are called left to right, tokenProvider first and storageProvider last. If one
        // throws, the later ones are not called and no repository is made.
        return new DeviceRegistrationRepository(tokenProvider.get(), contextProvider.get(), apiProvider.get(), deviceProvider.get(), registrationProvider.get(), executorProvider.get(), rxProvider.get(), deviceIdProvider.get(), storageProvider.get());
    }
}
