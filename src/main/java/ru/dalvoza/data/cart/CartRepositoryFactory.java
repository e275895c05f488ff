package ru.dalvoza.data.cart;

import app.di5.AppComponentImpl2;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.data.storage.KeyValueStorage;

/**
 * Builds a new CartRepository per call. Arguments follow field order: local store, network,
 * CartApi, schedulers, storage.
 */
public final class CartRepositoryFactory implements L8.c_2 {

    public final d9.a_2<CartLocalStorage> cartStore;

    public final d9.a_2<ru.dalvoza.data.network.Network> api;

    public final d9.a_2<CartApi> cartApi;

    public final d9.a_2<RxSchedulers> rxScheduler;

    public final d9.a_2<KeyValueStorage> storage;

    public CartRepositoryFactory(L8.g_2 cartStoreProvider,
                                 L8.g_2 apiProvider, AppComponentImpl2.CartApiProvider cartApiProvider,
                                 L8.g_2 rxSchedulersProvider, AppComponentImpl2.FileStorageProvider fileStorageProvider) {
        this.cartStore = cartStoreProvider;
        this.api = apiProvider;
        this.cartApi = cartApiProvider;
        this.rxScheduler = rxSchedulersProvider;
        // Filled from fileStorageProvider, which must supply a KeyValueStorage.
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
