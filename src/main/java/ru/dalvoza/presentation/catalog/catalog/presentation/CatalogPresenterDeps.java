/*
 * Carries the providers that CatalogPresenterFactory resolves to build a DefaultCatalogComponent.
 * The field names do not follow the held types, so rxProvider yields a ProductListComponentFactory
 * and screenProvider a SortOptionsViewModel.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation;

import app.ui.catalog.ProductListView.ProductListComponentFactory;
import javax.inject.Provider;
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStoreFactory;
import app.payment.MultiServiceFactory;

public final class CatalogPresenterDeps {
    public final Provider<ProductListComponentFactory> rxProvider;
    public final Provider<SortOptionsViewModel> screenProvider;
    public final Provider<CatalogStoreFactory.Factory> storeFactoryProvider;

    public CatalogPresenterDeps(Provider dependencyResolver, MultiServiceFactory multiServiceFactory, Provider valueProvider) {
        this.storeFactoryProvider = dependencyResolver;
        // This assignment compiles only because MultiServiceFactory is itself a Provider type.
        this.screenProvider = multiServiceFactory;
        this.rxProvider = valueProvider;
    }
}
