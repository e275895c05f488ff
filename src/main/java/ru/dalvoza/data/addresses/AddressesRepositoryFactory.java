/*
 * Builds an AddressesRepository for Dagger. The constructor stores four providers, and each get()
 * call takes one value from every provider and passes them, in field order, to a new repository.
 */
package ru.dalvoza.data.addresses;

import dagger.internal.Provider;

import app.di5.DataComponentProviders;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.data.network.Network;

public final class AddressesRepositoryFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<ru.dalvoza.core.rx.SharedInstanceHolder> scheduler;

    public final javax.inject.Provider<Network> api;

    public final javax.inject.Provider<AddressesApi> mapper;

    public final javax.inject.Provider<RxSchedulers> rxHelper;

    public AddressesRepositoryFactory(Provider scheduler, Provider api,
                                      DataComponentProviders.AddressesApiProvider addressesApiProvider, Provider rxSchedulers) {
        this.scheduler = scheduler;
        this.api = api;
        this.mapper = addressesApiProvider;
        this.rxHelper = rxSchedulers;
    }

    @Override
    public Object get() {
        // Nothing is cached here: each call builds a new repository. The argument order must match
        // the AddressesRepository constructor's parameters.
        return new AddressesRepository(scheduler.get(), api.get(), mapper.get(), rxHelper.get());
    }
}
