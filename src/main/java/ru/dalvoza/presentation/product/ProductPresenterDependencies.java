package ru.dalvoza.presentation.product;

import L8.g_2;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.di.AppComponent2;
import ru.dalvoza.domain.auth.AuthStateChecker;
import ru.dalvoza.domain.auth.AuthUseCase3;
import ru.dalvoza.domain.auth.ObserveAuthUseCase;
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware;
import ru.dalvoza.domain.cart.CartDataSourceProxy;
import ru.dalvoza.domain.cart.CartForProductsUseCase;
import ru.dalvoza.domain.cart.CartHolder;
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCase;
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder;
import ru.dalvoza.domain.cart.PersonalPromoCodeFinderFactory;
import ru.dalvoza.domain.cart.ProductSizeSelector;
import ru.dalvoza.domain.cart.ProductSizeSelectorFactory;
import ru.dalvoza.domain.cart.RemoveProductFromCartUseCase;
import ru.dalvoza.domain.catalog.AddFavoriteProduct;
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites;
import ru.dalvoza.domain.catalog.GetArticle;
import ru.dalvoza.domain.catalog.GetCatalogUseCase;
import ru.dalvoza.domain.catalog.ProductsPageUseCase;
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct;
import ru.dalvoza.domain.product.GetProductPrices;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.domain.promotion.GetProductUseCase;
import ru.dalvoza.domain.promotion.PromotionRefreshUseCase;
import ru.dalvoza.domain.promotion.PromotionStatusResolver;
import ru.dalvoza.domain.promotion.PromotionStatusResolverFactory;
import ru.dalvoza.domain.promotion.RegisterPromotionPromoCode;
import ru.dalvoza.presentation.referral.ReferralLinkFactory;
import ru.dalvoza.product.PromotionLabelFactory;
import ru.dalvoza.product.PromotionLabelFactorySupplier;

/**
 * Bundles the providers that a product presenter needs. There are 28 fields but only 25
 * constructor arguments. cartCountProvider, promotionRulesProvider and productFeatureProvider
 * always come from the INSTANCE singletons inside the constructor, so callers cannot replace them.
 */
public final class ProductPresenterDependencies {
    public final d9.a_2<RxSchedulers> schedulersProvider;
    public final d9.a_2<GetCatalogUseCase> catalogRepoProvider;
    public final d9.a_2<CartDataSourceProxy> cartRepoProvider;
    public final d9.a_2<ProductsPageUseCase> catalogSearchProvider;
    public final d9.a_2<GetProductAvailabilityUseCase> cartItemsProvider;
    public final d9.a_2<AuthUseCase3> authProvider;
    public final d9.a_2<GetProductUseCase> promotionProvider;
    public final d9.a_2<ProductSizeSelector> cartCountProvider;
    public final d9.a_2<CartForProductsUseCase> cartTotalsProvider;
    public final d9.a_2<CheckIfProductsFavorites> catalogFilterProvider;
    public final d9.a_2<CartHolder> cartLinesProvider;
    public final d9.a_2<AddProductToCartApplicationAware> cartUpdateProvider;
    public final d9.a_2<GetProductPrices> productProvider;
    public final d9.a_2<AddFavoriteProduct> catalogCategoryProvider;
    public final d9.a_2<RemoveFavoriteProduct> catalogBrandProvider;
    public final d9.a_2<GetArticle> catalogItemProvider;
    public final d9.a_2<ProductNavigator> productNavigatorProvider;
    public final d9.a_2<Da.a_2> analyticsProvider;
    public final d9.a_2<ReferralLinkFactory> referralPresenterProvider;
    public final d9.a_2<AuthStateChecker> authEmployeeProvider;
    public final d9.a_2<ObserveAuthUseCase> authSessionProvider;
    public final d9.a_2<RegisterPromotionPromoCode> promotionCodeProvider;
    public final d9.a_2<PromotionRefreshUseCase> promotionDiscountProvider;
    public final d9.a_2<RemoveProductFromCartUseCase> cartSummaryProvider;
    public final d9.a_2<UserDataSource> profileProvider;
    public final d9.a_2<PromotionStatusResolver> promotionRulesProvider;
    public final d9.a_2<PersonalPromoCodeFinder> cartOptionsProvider;
    public final d9.a_2<PromotionLabelFactory> productFeatureProvider;

    /**
     * Arguments are positional and follow field order, minus the three fixed providers. For
     * example, promotionProvider is followed directly by cartTotalsProvider, because
     * cartCountProvider is skipped. Adding an argument for a fixed provider shifts every later
     * position. Four arguments use AppComponent2 types and one uses
     * PersonalPromoCodeFinderFactory. Each of them must be assignable to its d9.a_2 field.
     */
    public ProductPresenterDependencies(AppComponent2.RxProvider schedulersProvider,
                                        g_2 catalogRepoProvider,
                                        g_2 cartRepoProvider,
                                        g_2 catalogSearchProvider,
                                        g_2 cartItemsProvider,
                                        AppComponent2.ServiceProvider authProvider,
                                        g_2 promotionProvider,
                                        g_2 cartTotalsProvider,
                                        g_2 catalogFilterProvider,
                                        g_2 cartLinesProvider,
                                        g_2 cartUpdateProvider,
                                        g_2 productProvider,
                                        g_2 catalogCategoryProvider,
                                        g_2 catalogBrandProvider,
                                        g_2 catalogItemProvider,
                                        g_2 productNavigatorProvider,
                                        AppComponent2.ApiProvider analyticsProvider,
                                        g_2 referralPresenterProvider,
                                        g_2 authEmployeeProvider,
                                        g_2 authSessionProvider,
                                        g_2 promotionCodeProvider,
                                        g_2 promotionDiscountProvider,
                                        g_2 cartSummaryProvider,
                                        AppComponent2.ProfileProvider profileProvider,
                                        PersonalPromoCodeFinderFactory cartOptionsProvider) {
        // These singletons are used in place of constructor arguments, so every instance shares
        // the same three providers.
        ProductSizeSelectorFactory productSizeSelectorFactory =
            ProductSizeSelectorFactory.INSTANCE;
        PromotionStatusResolverFactory promotionStatusResolverFactory =
            PromotionStatusResolverFactory.INSTANCE;
        PromotionLabelFactorySupplier promotionLabelFactorySupplier =
            PromotionLabelFactorySupplier.INSTANCE;
        this.schedulersProvider = schedulersProvider;
        this.catalogRepoProvider = catalogRepoProvider;
        this.cartRepoProvider = cartRepoProvider;
        this.catalogSearchProvider = catalogSearchProvider;
        this.cartItemsProvider = cartItemsProvider;
        this.authProvider = authProvider;
        this.promotionProvider = promotionProvider;
        this.cartCountProvider = productSizeSelectorFactory;
        this.cartTotalsProvider = cartTotalsProvider;
        this.catalogFilterProvider = catalogFilterProvider;
        this.cartLinesProvider = cartLinesProvider;
        this.cartUpdateProvider = cartUpdateProvider;
        this.productProvider = productProvider;
        this.catalogCategoryProvider = catalogCategoryProvider;
        this.catalogBrandProvider = catalogBrandProvider;
        this.catalogItemProvider = catalogItemProvider;
        this.productNavigatorProvider = productNavigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.referralPresenterProvider = referralPresenterProvider;
        this.authEmployeeProvider = authEmployeeProvider;
        this.authSessionProvider = authSessionProvider;
        this.promotionCodeProvider = promotionCodeProvider;
        this.promotionDiscountProvider = promotionDiscountProvider;
        this.cartSummaryProvider = cartSummaryProvider;
        this.profileProvider = profileProvider;
        this.promotionRulesProvider = promotionStatusResolverFactory;
        this.cartOptionsProvider = cartOptionsProvider;
        this.productFeatureProvider = promotionLabelFactorySupplier;
    }
}
