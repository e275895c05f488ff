/*
 * Provides a new PromotionRepository on every get() from five providers. Each provider is asked
 * for its value at call time, and the values are passed in field order.
 */
package ru.dalvoza.data.promotion;

import app.di5.DataComponentProviders;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.network.Network;
import ru.dalvoza.data.storage.KeyValueStorage;

public final class PromotionRepositoryFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<SharedInstanceHolder> rxProvider;

    public final javax.inject.Provider<RxSchedulers> executorProvider;

    public final javax.inject.Provider<Network> apiProvider;

    public final javax.inject.Provider<PromotionApi> promotionSourceProvider;

    public final javax.inject.Provider<KeyValueStorage> storageProvider;

    /**
     * The fourth argument is a DataComponentProviders.PromotionApiProvider, kept as the provider
     * of PromotionApi, while the others are plain dagger providers.
     */
    public PromotionRepositoryFactory(dagger.internal.Provider rxProvider, dagger.internal.Provider executorProvider, dagger.internal.Provider apiProvider, DataComponentProviders.PromotionApiProvider promotionSourceProvider, dagger.internal.Provider storageProvider) {
        this.rxProvider = rxProvider;
        this.executorProvider = executorProvider;
        this.apiProvider = apiProvider;
        this.promotionSourceProvider = promotionSourceProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so rxProvider is called first and storageProvider
        // last, and any side effect of creating a dependency follows that order.
        return new PromotionRepository(rxProvider.get(), executorProvider.get(), apiProvider.get(), promotionSourceProvider.get(), storageProvider.get());
    }
}
