package ru.dalvoza.favorites.product.presentation;

import L8.g_2;
import L8.h_2;

import app.ui.catalog.ProductListView;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.catalog.GetCatalogUseCase;
import ru.dalvoza.favorites.product.domain.FavoritesStoreFactory;

public final class ProductPresenterDependencies {
    public final d9.a_2<FavoritesStoreFactory.StoreFactoryProvider> favoritesProvider;
    public final d9.a_2<SharedInstanceHolder> rxProvider;
    public final d9.a_2<ProductListView.ProductListComponentFactory> authProvider;
    public final d9.a_2<AuthDataSource> authUserProvider;
    public final d9.a_2<GetCatalogUseCase> catalogProvider;

    /**
     * authProvider is the only h_2 argument. The others are raw g_2 values stored unchanged.
     */
    public ProductPresenterDependencies(g_2 favoritesProvider, g_2 rxProvider, h_2 authProvider, g_2 authUserProvider, g_2 catalogProvider) {
        this.favoritesProvider = favoritesProvider;
        this.rxProvider = rxProvider;
        // h_2 is cast through raw d9.a_2 to fit the generic field. The element type stays
        // unchecked until a get() result is assigned.
        this.authProvider = (d9.a_2<ProductListView.ProductListComponentFactory>) (d9.a_2) authProvider;
        this.authUserProvider = authUserProvider;
        this.catalogProvider = catalogProvider;
    }
}
