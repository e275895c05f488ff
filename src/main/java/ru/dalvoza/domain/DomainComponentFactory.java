/*
 * Builds the cart store factory from a DomainDependencies bundle. Each getDeps call pulls one
 * object from each of the seventeen providers, in order, and passes them by position to a new
 * CartStoreFactory. Every call therefore yields a fresh CartStoreFactory, whose collaborators are
 * whatever each provider's binding returns at that moment.
 */
package ru.dalvoza.domain;

import ru.dalvoza.domain.auth.ToggleFlagUseCase;
import ru.dalvoza.domain.cart.GetCartProducts;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.cart.CartInteractor;
import ru.dalvoza.domain.cart.CartSubscriber;
import ru.dalvoza.domain.cart.CartSourceHolder;
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct;
import ru.dalvoza.domain.catalog.GetCatalogUseCase;

public final class DomainComponentFactory implements CartStoreFactory.CartStoreDepsProvider
{
    public final DomainDependencies dependencies;

    public DomainComponentFactory(DomainDependencies depsArg)
    {
        dependencies = depsArg;
    }

    @Override
    public final CartStoreFactory getDeps()
    {
        // The local names follow the provider fields rather than the held types; for example,
        // cartPricingProvider yields a CartInteractor. Go by the declared types when changing this
        // list.
        DomainDependencies deps = dependencies;
        // Providers are called from top to bottom; if one throws, the later ones are not called
        // and no factory is returned.
        GetCartProducts cartProducts = deps.cartProductsProvider.get();
        CartDataSource cartDataSource = deps.cartProvider.get();
        ru.dalvoza.domain.auth.AuthStateChecker authUserUseCase = deps.authUserProvider.get();
        ru.dalvoza.domain.catalog.AddFavoriteProduct catalogUseCase = deps.catalogProvider.get();
        RemoveFavoriteProduct catalogListUseCase = deps.catalogListProvider.get();
        CartInteractor cartPricingUseCase = deps.cartPricingProvider.get();
        ToggleFlagUseCase orderUseCase = deps.orderProvider.get();
        ru.dalvoza.domain.catalog.CheckIfProductsFavorites catalogFilterUseCase =
            deps.catalogFilterProvider.get();
        CartSourceHolder cartItemsUseCase = deps.cartItemsProvider.get();
        ru.dalvoza.domain.cart.GetCartForProducts cartSummaryUseCase = deps.cartSummaryProvider.get();
        CartSubscriber cartCouponUseCase = deps.cartCouponProvider.get();
        GetCatalogUseCase catalogSearchUseCase = deps.catalogSearchProvider.get();
        ru.dalvoza.domain.promotion.PromotionDataSource promotion = deps.promotionProvider.get();
        ru.dalvoza.domain.auth.ObserveAuthUseCase authSessionUseCase =
            deps.authSessionProvider.get();
        ru.dalvoza.domain.auth.GetCompanySettings authTokenUseCase = deps.authTokenProvider.get();
        ru.dalvoza.presentation.cart.CartProductsLoader cartPresenter =
            deps.cartPresenterProvider.get();
        com.arkivanov.mvikotlin.core.store.StoreFactory config = deps.configProvider.get();
        // Arguments must stay in the CartStoreFactory constructor's parameter order, which is also
        // the order in which the providers are declared in DomainDependencies.
        return new CartStoreFactory(
            cartProducts, cartDataSource, authUserUseCase, catalogUseCase, catalogListUseCase,
            cartPricingUseCase, orderUseCase, catalogFilterUseCase, cartItemsUseCase,
            cartSummaryUseCase, cartCouponUseCase, catalogSearchUseCase, promotion,
            authSessionUseCase, authTokenUseCase, cartPresenter, config);
    }
}
