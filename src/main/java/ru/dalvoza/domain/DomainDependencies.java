/*
 * Holds the seventeen providers the cart store needs; the constructor fills them once and
 * DomainComponentFactory reads them on each getDeps call. The constructor takes raw
 * dagger.internal.Provider arguments and stores them in typed javax.inject.Provider fields, so the
 * element types are not checked here. A provider holding the wrong kind of object shows up only as
 * a ClassCastException when getDeps reads it.
 */
package ru.dalvoza.domain;

import ru.dalvoza.domain.auth.ToggleFlagUseCase;
import ru.dalvoza.domain.cart.GetCartProducts;
import ru.dalvoza.domain.cart.CartInteractor;
import ru.dalvoza.domain.cart.CartSubscriber;
import ru.dalvoza.domain.cart.CartSourceHolder;
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct;
import ru.dalvoza.domain.catalog.GetCatalogUseCase;

public final class DomainDependencies
{
    /**
     * Read first by getDeps; its GetCartProducts is the first CartStoreFactory argument.
     */
    public final javax.inject.Provider<GetCartProducts> cartProductsProvider;

    public final javax.inject.Provider<ru.dalvoza.domain.cart.CartDataSource> cartProvider;

    public final javax.inject.Provider<ru.dalvoza.domain.auth.AuthStateChecker> authUserProvider;

    public final javax.inject.Provider<ru.dalvoza.domain.catalog.AddFavoriteProduct> catalogProvider;

    public final javax.inject.Provider<RemoveFavoriteProduct> catalogListProvider;

    /**
     * Named for pricing but typed to CartInteractor. The names of several fields, such as
     * orderProvider and authTokenProvider, do not match the types they yield.
     */
    public final javax.inject.Provider<CartInteractor> cartPricingProvider;

    public final javax.inject.Provider<ToggleFlagUseCase> orderProvider;

    public final javax.inject.Provider<ru.dalvoza.domain.catalog.CheckIfProductsFavorites> catalogFilterProvider;

    public final javax.inject.Provider<CartSourceHolder> cartItemsProvider;

    public final javax.inject.Provider<ru.dalvoza.domain.cart.GetCartForProducts> cartSummaryProvider;

    public final javax.inject.Provider<CartSubscriber> cartCouponProvider;

    public final javax.inject.Provider<GetCatalogUseCase> catalogSearchProvider;

    public final javax.inject.Provider<ru.dalvoza.domain.promotion.PromotionDataSource> promotionProvider;

    public final javax.inject.Provider<ru.dalvoza.domain.auth.ObserveAuthUseCase> authSessionProvider;

    public final javax.inject.Provider<ru.dalvoza.domain.auth.GetCompanySettings> authTokenProvider;

    public final javax.inject.Provider<ru.dalvoza.presentation.cart.CartProductsLoader> cartPresenterProvider;

    /**
     * Supplies the MVIKotlin StoreFactory, which CartStoreFactory receives last.
     */
    public final javax.inject.Provider<com.arkivanov.mvikotlin.core.store.StoreFactory> configProvider;

    /**
     * Arguments map to fields by position, in declaration order. Every parameter has the same raw
     * type, so two swapped arguments still compile and fail only at the first getDeps call.
     */
    public DomainDependencies(
        dagger.internal.Provider cartProductsArg,
        dagger.internal.Provider cartArg,
        dagger.internal.Provider authUserArg,
        dagger.internal.Provider catalogArg,
        dagger.internal.Provider catalogListArg,
        dagger.internal.Provider cartPricingArg,
        dagger.internal.Provider orderArg,
        dagger.internal.Provider catalogFilterArg,
        dagger.internal.Provider cartItemsArg,
        dagger.internal.Provider cartSummaryArg,
        dagger.internal.Provider cartCouponArg,
        dagger.internal.Provider catalogSearchArg,
        dagger.internal.Provider promotionArg,
        dagger.internal.Provider authSessionArg,
        dagger.internal.Provider authTokenArg,
        dagger.internal.Provider cartPresenterArg,
        dagger.internal.Provider configArg)
    {
        // The fields are final and public, so the bundle cannot be rewired after construction;
        // consumers read the providers directly.
        cartProductsProvider = cartProductsArg;
        cartProvider = cartArg;
        authUserProvider = authUserArg;
        catalogProvider = catalogArg;
        catalogListProvider = catalogListArg;
        cartPricingProvider = cartPricingArg;
        orderProvider = orderArg;
        catalogFilterProvider = catalogFilterArg;
        cartItemsProvider = cartItemsArg;
        cartSummaryProvider = cartSummaryArg;
        cartCouponProvider = cartCouponArg;
        catalogSearchProvider = catalogSearchArg;
        promotionProvider = promotionArg;
        authSessionProvider = authSessionArg;
        authTokenProvider = authTokenArg;
        cartPresenterProvider = cartPresenterArg;
        configProvider = configArg;
    }
}
