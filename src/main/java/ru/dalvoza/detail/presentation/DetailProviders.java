/*
 * Holds two providers for shop detail presentation, one for store factories and one for a
 * SharedInstanceHolder. detailSource arrives as a raw Provider, so its element type is not checked
 * when it is assigned.
 */
package ru.dalvoza.detail.presentation;

import shopdetail.DaggerShopDetailComponent;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.detail.domain.ShopDetailStoreFactory;

public final class DetailProviders {
    public final javax.inject.Provider<ShopDetailStoreFactory.Factory> detailSource;
    public final javax.inject.Provider<SharedInstanceHolder> rxProvider;

    public DetailProviders(javax.inject.Provider detailSource, DaggerShopDetailComponent.PresentationDependencyProvider provider) {
        this.detailSource = detailSource;
        this.rxProvider = provider;
    }
}
