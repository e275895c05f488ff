/*
 * Dagger factory that creates a CartRepository from local cart storage, network, CartApi, Rx
 * schedulers and key-value storage. Two of the five providers arrive as DataComponentProviders
 * types rather than raw dagger providers. All five are stored as javax.inject providers and
 * resolved again on every get().
 */
package ru.dalvoza.data.cart;

import app.di5.DataComponentProviders;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.data.storage.KeyValueStorage;

public final class CartRepositoryFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<CartLocalStorage> cartStore;

    public final javax.inject.Provider<ru.dalvoza.data.network.Network> api;

    public final javax.inject.Provider<CartApi> cartApi;

    public final javax.inject.Provider<RxSchedulers> rxScheduler;

    public final javax.inject.Provider<KeyValueStorage> storage;

    public CartRepositoryFactory(dagger.internal.Provider cartStoreProvider,
                                 dagger.internal.Provider apiProvider, DataComponentProviders.CartApiProvider cartApiProvider,
                                 dagger.internal.Provider rxSchedulersProvider, DataComponentProviders.FileStorageProvider fileStorageProvider) {
        this.cartStore = cartStoreProvider;
        this.api = apiProvider;
        this.cartApi = cartApiProvider;
        this.rxScheduler = rxSchedulersProvider;
        // The FileStorageProvider is kept as a KeyValueStorage provider, so whatever it supplies
        // is passed to CartRepository as its key-value storage.
        this.storage = fileStorageProvider;
    }

    @Override
    public Object get() {
        return new CartRepository(
                cartStore.get(),
                api.get(),
                cartApi.get(),
                rxScheduler.get(),
                storage.get()
        );
    }
}
