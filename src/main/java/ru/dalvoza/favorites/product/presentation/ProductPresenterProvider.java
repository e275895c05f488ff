/*
 * Builds a DefaultFavoritesComponent on each create call. It pulls five dependencies from the
 * stored ProductPresenterDependencies providers and passes them, with the caller's host and three
 * listeners, to the component constructor. Nothing is cached, so each call gets whatever the
 * providers return at that moment.
 */
package ru.dalvoza.favorites.product.presentation;

import app.ui.catalog.Callback;
import app.ui.catalog.ProductClickListener;
import app.ui.catalog.ProductFloatListener;

import app.component.DefaultComponentHost;
import app.ui.catalog.ProductListView;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.catalog.GetCatalogUseCase;
import ru.dalvoza.favorites.product.domain.FavoritesStoreFactory;

public final class ProductPresenterProvider implements FavoriteProductsComponent.Factory {
    public final ProductPresenterDependencies dependencies;

    public ProductPresenterProvider(ProductPresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final DefaultFavoritesComponent create(DefaultComponentHost componentHost, ProductClickListener openProduct, ProductFloatListener addToCart, Callback feedback) {
        // The five get() calls run in field order before the component is built. If a provider
        // throws, creation stops and no component exists.
        FavoritesStoreFactory.StoreFactoryProvider storeFactoryProvider = dependencies.favoritesProvider.get();
        SharedInstanceHolder rx = dependencies.rxProvider.get();
        ProductListView.ProductListComponentFactory componentFactory = dependencies.authProvider.get();
        AuthDataSource authDataSource = dependencies.authUserProvider.get();
        GetCatalogUseCase catalog = dependencies.catalogProvider.get();

        // Argument order matters: the five provider values come first, then the host and the
        // open-product, add-to-cart and feedback callbacks as received.
        return new DefaultFavoritesComponent(storeFactoryProvider, rx, componentFactory, authDataSource, catalog, componentHost, openProduct, addToCart, feedback);
    }
}
