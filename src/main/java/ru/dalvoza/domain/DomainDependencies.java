package ru.dalvoza.domain;

import ru.dalvoza.domain.auth.ToggleFlagUseCase;
import ru.dalvoza.domain.cart.GetCartProducts;
import ru.dalvoza.domain.cart.CartInteractor;
import ru.dalvoza.domain.cart.CartSubscriber;
import ru.dalvoza.domain.cart.CartSourceHolder;
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct;
import ru.dalvoza.domain.catalog.GetCatalogUseCase;

/**
 * Bundles the seventeen sources CartStore2 is built from. Go by each field's type, not its name:
 * orderProvider holds a ToggleFlagUseCase and cartCouponProvider a CartSubscriber.
 */
public final class DomainDependencies
{
    public final d9.a_2<GetCartProducts> cartProductsProvider;

    public final d9.a_2<ru.dalvoza.domain.cart.CartDataSource> cartProvider;

    public final d9.a_2<ru.dalvoza.domain.auth.AuthStateChecker> authUserProvider;

    public final d9.a_2<ru.dalvoza.domain.catalog.AddFavoriteProduct> catalogProvider;

    public final d9.a_2<RemoveFavoriteProduct> catalogListProvider;

    public final d9.a_2<CartInteractor> cartPricingProvider;

    public final d9.a_2<ToggleFlagUseCase> orderProvider;

    public final d9.a_2<ru.dalvoza.domain.catalog.CheckIfProductsFavorites> catalogFilterProvider;

    public final d9.a_2<CartSourceHolder> cartItemsProvider;

    public final d9.a_2<ru.dalvoza.domain.cart.GetCartForProducts> cartSummaryProvider;

    public final d9.a_2<CartSubscriber> cartCouponProvider;

    public final d9.a_2<GetCatalogUseCase> catalogSearchProvider;

    public final d9.a_2<ru.dalvoza.domain.promotion.PromotionDataSource> promotionProvider;

    public final d9.a_2<ru.dalvoza.domain.auth.ObserveAuthUseCase> authSessionProvider;

    public final d9.a_2<ru.dalvoza.domain.auth.AuthUseCase3> authTokenProvider;

    public final d9.a_2<ru.dalvoza.presentation.cart.CartProductsLoader> cartPresenterProvider;

    public final d9.a_2<t3.f_2> configProvider;

    /**
     * All parameters share one type, so arguments bind by position alone; swapping two still
     * compiles but feeds the wrong source to a field and fails later.
     */
    public DomainDependencies(
        L8.g_2 cartProductsArg,
        L8.g_2 cartArg,
        L8.g_2 authUserArg,
        L8.g_2 catalogArg,
        L8.g_2 catalogListArg,
        L8.g_2 cartPricingArg,
        L8.g_2 orderArg,
        L8.g_2 catalogFilterArg,
        L8.g_2 cartItemsArg,
        L8.g_2 cartSummaryArg,
        L8.g_2 cartCouponArg,
        L8.g_2 catalogSearchArg,
        L8.g_2 promotionArg,
        L8.g_2 authSessionArg,
        L8.g_2 authTokenArg,
        L8.g_2 cartPresenterArg,
        L8.g_2 configArg)
    {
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
