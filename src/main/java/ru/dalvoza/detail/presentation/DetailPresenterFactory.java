package ru.dalvoza.detail.presentation;

import app.component.DefaultComponentHost;

public final class DetailPresenterFactory implements ShopDetailComponentImpl.ShopDetailComponentFactory {
    public final DetailProviders providers;

    public DetailPresenterFactory(DetailProviders providers) {
        this.providers = providers;
    }

    @Override // ru.dalvoza.detail.presentation.ShopDetailComponentImpl.ShopDetailComponentFactory
    public ShopDetailComponentImpl create(DefaultComponentHost context, String shopId) {
        DetailProviders detailProviders = this.providers;
        return new ShopDetailComponentImpl(detailProviders.detailSource.get(), detailProviders.rxProvider.get(), context, shopId);
    }
}
