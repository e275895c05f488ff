/*
 * Builds a new HomeStoreFactory for each banner place. Every create call resolves all nine
 * HomeDependencies providers anew and hands them, plus the caller's BannerGroupName, to the
 * constructor.
 */
package ru.dalvoza.home.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.domain.auth.AuthUseCase2;
import ru.dalvoza.domain.auth.ObserveAuthUseCase;
import ru.dalvoza.domain.catalog.AddFavoriteProduct;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites;
import ru.dalvoza.domain.catalog.GetCatalogUseCase;
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct;
import ru.dalvoza.domain.promotion.BannerGroupName;
import ru.dalvoza.domain.promotion.PromotionDataSource;

public final class HomeInteractorProvider implements HomeStoreFactory.Factory {
    public final HomeDependencies dependencies;

    public HomeInteractorProvider(HomeDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final HomeStoreFactory create(BannerGroupName bannerPlace) {
        // Resolution follows field order. If any get() throws, the remaining providers are not
        // touched and no factory is returned.
        StoreFactory api = dependencies.tokenProvider.get();
        PromotionDataSource rx = dependencies.promotionProvider.get();
        CatalogDataSource catalog = dependencies.catalogProvider.get();
        CheckIfProductsFavorites categoryUseCase = dependencies.categoryProvider.get();
        AddFavoriteProduct brandUseCase = dependencies.brandProvider.get();
        RemoveFavoriteProduct productUseCase = dependencies.productProvider.get();
        GetCatalogUseCase cartUseCase = dependencies.cartProvider.get();
        AuthUseCase2 authUseCase = dependencies.authProvider.get();
        ObserveAuthUseCase observeAuthUseCase = dependencies.storeProvider.get();
        // bannerPlace is the last argument and the only one from the caller; the nine provider
        // values come before it, in the order they were fetched.
        return new HomeStoreFactory( api, rx, catalog, categoryUseCase, brandUseCase, productUseCase, cartUseCase, authUseCase, observeAuthUseCase, bannerPlace);
    }

}
