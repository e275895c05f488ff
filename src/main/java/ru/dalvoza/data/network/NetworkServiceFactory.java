/*
 * Serves three unrelated bindings from one class. providerIndex, fixed at construction, picks what
 * get() builds from the single dependency provider, and that provider must supply the type the
 * chosen branch casts to.
 */
package ru.dalvoza.data.network;

import retrofit2.Retrofit;

import api.outlet.OutletApi;
import json.JsonSerializer;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.presentation.choose.map.MapOptionsProvider;

public final class NetworkServiceFactory implements dagger.internal.Factory {

    // Selects which binding this factory provides.
    public final int providerIndex;

    public final javax.inject.Provider dependencyProvider;

    public NetworkServiceFactory(dagger.internal.Provider dependencyProvider, int i) {
        this.providerIndex = i;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        switch (this.providerIndex) {
            case 0:
                return new ForbiddenInterceptor((JsonSerializer) dependencyProvider.get());
            case 1:
                // Retrofit builds the OutletApi implementation, and checkNotNullFromProvides
                // throws on a null result so null never enters the graph.
                return dagger.internal.Preconditions.checkNotNullFromProvides(((Retrofit) dependencyProvider.get()).create(OutletApi.class));
            // Any index other than 0 or 1, for example 2, yields a MapOptionsProvider, and the
            // provider must then give RxSchedulers.
            default:
                return new MapOptionsProvider((RxSchedulers) dependencyProvider.get());
        }
    }
}
