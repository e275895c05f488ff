package ru.dalvoza.presentation.catalog.catalog.presentation;

import factory.DependencyResolver;
import factory.ValueProvider;
import app.ui.catalog.ProductListView.ProductListComponentFactory;
import provider.Provider;
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStoreFactory;
import app.payment.MultiServiceFactory;

/**
 * Holds three providers for CatalogPresenterFactory. rxProvider supplies a
 * ProductListComponentFactory and screenProvider a SortOptionsViewModel; neither holds schedulers
 * or a screen.
 */
public final class CatalogPresenterDeps {
    public final Provider<ProductListComponentFactory> rxProvider;
    public final Provider<SortOptionsViewModel> screenProvider;
    public final Provider<CatalogStoreFactory.Factory> storeFactoryProvider;

    public CatalogPresenterDeps(DependencyResolver dependencyResolver, MultiServiceFactory multiServiceFactory, ValueProvider valueProvider) {
        this.storeFactoryProvider = dependencyResolver;
        this.screenProvider = multiServiceFactory;
        this.rxProvider = valueProvider;
    }
}
