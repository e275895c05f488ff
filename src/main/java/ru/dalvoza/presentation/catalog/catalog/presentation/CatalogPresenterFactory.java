/*
 * Builds a DefaultCatalogComponent per call from the resolved store factory, sort options and
 * product list factory. It passes along the caller's DefaultComponentHost and CatalogRoute.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation;

import app.component.DefaultComponentHost;

public final class CatalogPresenterFactory implements CatalogViewModel.CatalogViewModelFactory {
    public final CatalogPresenterDeps deps;

    public CatalogPresenterFactory(CatalogPresenterDeps catalogPresenterDeps) {
        this.deps = catalogPresenterDeps;
    }

    @Override
    public final DefaultCatalogComponent create(DefaultComponentHost defaultComponentHost, CatalogRoute catalogRoute) {
        // The argument order is store factory, screen value, then rx value, which differs from the
        // field declaration order.
        return new DefaultCatalogComponent(this.deps.storeFactoryProvider.get(), this.deps.screenProvider.get(), this.deps.rxProvider.get(), defaultComponentHost, catalogRoute);
    }
}
