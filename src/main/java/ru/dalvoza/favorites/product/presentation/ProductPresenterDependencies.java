package ru.dalvoza.favorites.product.presentation;

import dagger.internal.Provider;

import app.ui.catalog.ProductListView;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.catalog.GetCatalogUseCase;
import ru.dalvoza.favorites.product.domain.FavoritesStoreFactory;

public final class ProductPresenterDependencies {
    public final javax.inject.Provider<FavoritesStoreFactory.StoreFactoryProvider> favoritesProvider;
    public final javax.inject.Provider<SharedInstanceHolder> rxProvider;
    public final javax.inject.Provider<ProductListView.ProductListComponentFactory> authProvider;
    public final javax.inject.Provider<AuthDataSource> authUserProvider;
    public final javax.inject.Provider<GetCatalogUseCase> catalogProvider;

    /**
     * The providers are raw Provider values stored unchanged; authProvider is cast to its element type.
     */
    public ProductPresenterDependencies(Provider favoritesProvider, Provider rxProvider, Provider authProvider, Provider authUserProvider, Provider catalogProvider) {
        this.favoritesProvider = favoritesProvider;
        this.rxProvider = rxProvider;
        // The provider is cast through raw javax.inject.Provider to fit the generic field. The element type stays
        // unchecked until a get() result is assigned.
        this.authProvider = (javax.inject.Provider<ProductListView.ProductListComponentFactory>) (javax.inject.Provider) authProvider;
        this.authUserProvider = authUserProvider;
        this.catalogProvider = catalogProvider;
    }
}
