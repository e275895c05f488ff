/*
 * Stores the nine providers a home store factory is assembled from: a StoreFactory, promotion and
 * catalog data sources, a favorites check, add and remove favorite use cases, a catalog use case
 * and two auth use cases. The constructor assigns each argument to the field with the same name
 * and calls nothing, so every provider is resolved only when the consumer calls get().
 */
package ru.dalvoza.home.domain;

import dagger.internal.Provider;

import ru.dalvoza.domain.auth.AuthUseCase2;
import ru.dalvoza.domain.auth.ObserveAuthUseCase;
import ru.dalvoza.domain.auth.ObserveAuthUseCaseFactory;
import ru.dalvoza.domain.catalog.AddFavoriteProduct;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites;
import ru.dalvoza.domain.catalog.GetCatalogUseCase;
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct;
import ru.dalvoza.domain.promotion.PromotionDataSource;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class HomeDependencies {
    /**
     * Supplies the StoreFactory that HomeInteractorProvider passes first into HomeStoreFactory.
     */
    public final javax.inject.Provider<StoreFactory> tokenProvider;
    public final javax.inject.Provider<PromotionDataSource> promotionProvider;
    public final javax.inject.Provider<CatalogDataSource> catalogProvider;

    /**
     * The field names here do not match the types: categoryProvider yields
     * CheckIfProductsFavorites, brandProvider AddFavoriteProduct, and cartProvider below yields
     * GetCatalogUseCase. Wire them by type, not by name.
     */
    public final javax.inject.Provider<CheckIfProductsFavorites> categoryProvider;
    public final javax.inject.Provider<AddFavoriteProduct> brandProvider;
    public final javax.inject.Provider<RemoveFavoriteProduct> productProvider;

    public final javax.inject.Provider<GetCatalogUseCase> cartProvider;
    public final javax.inject.Provider<AuthUseCase2> authProvider;

    public final javax.inject.Provider<ObserveAuthUseCase> storeProvider;

    /**
     * Nine providers are stored unchanged. Only storeProvider is typed by its factory class; the
     * rest are raw Provider, so swapped arguments of that kind compile.
     */
    public HomeDependencies(Provider tokenProvider, Provider promotionProvider, Provider catalogProvider, Provider categoryProvider, Provider brandProvider, Provider productProvider, Provider cartProvider, Provider authProvider, ObserveAuthUseCaseFactory storeProvider) {
        // Plain assignments in parameter order; a mismatched raw argument is not detected until
        // get() results are used as their field types.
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
