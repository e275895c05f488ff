package ru.dalvoza.data.addresses;

import L8.g_2;

import app.di5.AppComponentImpl2;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.data.network.Network;

/**
 * Every get() builds a new AddressesRepository. The four providers are passed in field order,
 * which must match its constructor.
 */
public final class AddressesRepositoryFactory implements L8.c_2 {
    public final d9.a_2<ru.dalvoza.core.rx.SharedInstanceHolder> scheduler;

    public final d9.a_2<Network> api;

    public final d9.a_2<AddressesApi> mapper;

    public final d9.a_2<RxSchedulers> rxHelper;

    public AddressesRepositoryFactory(g_2 scheduler, g_2 api,
                                      AppComponentImpl2.AddressesApiProvider addressesApiProvider, g_2 rxSchedulers) {
        this.scheduler = scheduler;
        this.api = api;
        // Holds the AddressesApi provider, passed third to the repository.
        this.mapper = addressesApiProvider;
        this.rxHelper = rxSchedulers;
    }

    @Override
    public Object get() {
        return new AddressesRepository(scheduler.get(), api.get(), mapper.get(), rxHelper.get());
    }
}
