/*
 * Builds shop detail components on demand. create calls detailSource.get() on every invocation and
 * passes that store factory, the component context and the shop id to a new
 * ShopDetailViewModelImpl.
 */
package ru.dalvoza.detail.presentation;

import com.arkivanov.decompose.ComponentContext;

public final class DetailPresenterFactory implements ShopDetailViewModelImpl.Factory {
    public final DetailProviders providers;

    public DetailPresenterFactory(DetailProviders providers) {
        this.providers = providers;
    }

    @Override // ru.dalvoza.detail.presentation.ShopDetailViewModelImpl.Factory
    public ShopDetailComponent create(ComponentContext context, String shopId) {
        DetailProviders detailProviders = this.providers;
        return new ShopDetailViewModelImpl(detailProviders.detailSource.get(), context, shopId);
    }
}
