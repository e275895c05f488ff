package ru.dalvoza.detail.presentation;

import detail.DetailComponent;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.detail.domain.ShopDetailStoreFactory;

/**
 * Holds the two providers that DetailPresenterFactory reads on every create call; nothing is
 * resolved when this is built.
 */
public final class DetailProviders {
    public final d9.a_2<ShopDetailStoreFactory.Factory> detailSource;
    public final d9.a_2<SharedInstanceHolder> rxProvider;

    /**
     * Both arguments are stored as passed and are first queried when a component is created.
     */
    public DetailProviders(L8.d_2 detailSource, DetailComponent.SharedInstanceHolderProvider provider) {
        this.detailSource = detailSource;
        this.rxProvider = provider;
    }
}
