package ru.dalvoza.home.domain;

import L8.g_2;

import ru.dalvoza.domain.auth.AuthUseCase2;
import ru.dalvoza.domain.auth.ObserveAuthUseCase;
import ru.dalvoza.domain.auth.ObserveAuthUseCaseFactory;
import ru.dalvoza.domain.catalog.AddFavoriteProduct;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites;
import ru.dalvoza.domain.catalog.GetCatalogUseCase;
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct;
import ru.dalvoza.domain.promotion.PromotionDataSource;

import pickup.PickupPointState;

/**
 * Holds providers for the home store. Nothing is fetched at construction.
 */
public final class HomeDependencies {
    public final d9.a_2<PickupPointState> tokenProvider;
    public final d9.a_2<PromotionDataSource> promotionProvider;
    public final d9.a_2<CatalogDataSource> catalogProvider;

    public final d9.a_2<CheckIfProductsFavorites> categoryProvider;
    public final d9.a_2<AddFavoriteProduct> brandProvider;
    public final d9.a_2<RemoveFavoriteProduct> productProvider;

    public final d9.a_2<GetCatalogUseCase> cartProvider;
    public final d9.a_2<AuthUseCase2> authProvider;

    public final d9.a_2<ObserveAuthUseCase> storeProvider;

    /**
     * Nine providers are stored unchanged. Only storeProvider is typed by its factory class; the
     * rest are raw g_2, so swapped arguments of that kind compile.
     */
    public HomeDependencies(g_2 tokenProvider, g_2 promotionProvider, g_2 catalogProvider, g_2 categoryProvider, g_2 brandProvider, g_2 productProvider, g_2 cartProvider, g_2 authProvider, ObserveAuthUseCaseFactory storeProvider) {
        this.tokenProvider = tokenProvider;
        this.promotionProvider = promotionProvider;
        this.catalogProvider = catalogProvider;
        this.categoryProvider = categoryProvider;
        this.brandProvider = brandProvider;
        this.productProvider = productProvider;
        this.cartProvider = cartProvider;
        this.authProvider = authProvider;
        this.storeProvider = storeProvider;
    }
}
