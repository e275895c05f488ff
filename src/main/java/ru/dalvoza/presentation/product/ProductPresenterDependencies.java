/*
 * Holds the javax.inject providers a product presenter draws on, one public final field each, all
 * set once in the constructor and never changed afterwards. Most fields store a constructor
 * argument as is. Three fields, cartCountProvider, promotionRulesProvider and
 * productFeatureProvider, are bound to shared factory singletons, so callers cannot supply them. A
 * field name does not always describe what its provider yields; the generic parameter does. For
 * example, cartCountProvider yields a ProductSizeSelector and productNavigatorProvider yields
 * BuildConfig.
 */
package ru.dalvoza.presentation.product;

import dagger.internal.Provider;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.di.AppComponent2;
import ru.dalvoza.domain.auth.AuthStateChecker;
import ru.dalvoza.domain.auth.GetCompanySettings;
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

public final class ProductPresenterDependencies {
    /**
     * Filled from an AppComponent2.RxProvider argument rather than a dagger Provider, so every get
     * on this field is answered by that object.
     */
    public final javax.inject.Provider<RxSchedulers> schedulersProvider;
    public final javax.inject.Provider<GetCatalogUseCase> catalogRepoProvider;
    public final javax.inject.Provider<CartDataSourceProxy> cartRepoProvider;
    public final javax.inject.Provider<ProductsPageUseCase> catalogSearchProvider;
    public final javax.inject.Provider<GetProductAvailabilityUseCase> cartItemsProvider;
    /**
     * Yields GetCompany. It is set from an AppComponent2.ServiceProvider argument, the only
     * parameter of that type.
     */
    public final javax.inject.Provider<ru.dalvoza.domain.company.GetCompany> authProvider;
    public final javax.inject.Provider<GetProductUseCase> promotionProvider;
    /**
     * No constructor argument feeds this field. It always holds the reference read from
     * ProductSizeSelectorFactory.INSTANCE when the holder is built.
     */
    public final javax.inject.Provider<ProductSizeSelector> cartCountProvider;
    public final javax.inject.Provider<CartForProductsUseCase> cartTotalsProvider;
    public final javax.inject.Provider<CheckIfProductsFavorites> catalogFilterProvider;
    public final javax.inject.Provider<CartHolder> cartLinesProvider;
    public final javax.inject.Provider<AddProductToCartApplicationAware> cartUpdateProvider;
    public final javax.inject.Provider<GetProductPrices> productProvider;
    public final javax.inject.Provider<AddFavoriteProduct> catalogCategoryProvider;
    public final javax.inject.Provider<RemoveFavoriteProduct> catalogBrandProvider;
    public final javax.inject.Provider<GetArticle> catalogItemProvider;
    public final javax.inject.Provider<app.buildvars.BuildConfig> productNavigatorProvider;
    /**
     * Set from an AppComponent2.ValueProvider argument and yields the analytics tracker.
     */
    public final javax.inject.Provider<ru.dalvoza.analytics.AnalyticsTracker> analyticsProvider;
    public final javax.inject.Provider<ReferralLinkFactory> referralPresenterProvider;
    public final javax.inject.Provider<ru.dalvoza.domain.auth.CheckAuthorization> authEmployeeProvider;
    public final javax.inject.Provider<ru.dalvoza.domain.auth.ObserveAuthState> authSessionProvider;
    public final javax.inject.Provider<RegisterPromotionPromoCode> promotionCodeProvider;
    public final javax.inject.Provider<PromotionRefreshUseCase> promotionDiscountProvider;
    public final javax.inject.Provider<RemoveProductFromCartUseCase> cartSummaryProvider;
    /**
     * Set from an AppComponent2.ProfileProvider argument and yields UserDataSource.
     */
    public final javax.inject.Provider<UserDataSource> profileProvider;
    /**
     * Fixed to PromotionStatusResolverFactory.INSTANCE, because no parameter in the argument list
     * feeds this field.
     */
    public final javax.inject.Provider<PromotionStatusResolver> promotionRulesProvider;
    /**
     * Fed by the last constructor parameter, which is a PersonalPromoCodeFinderFactory rather than
     * a dagger Provider.
     */
    public final javax.inject.Provider<PersonalPromoCodeFinder> cartOptionsProvider;
    /**
     * Fixed to PromotionLabelFactorySupplier.INSTANCE. It is the last field and the last
     * assignment in the constructor.
     */
    public final javax.inject.Provider<PromotionLabelFactory> productFeatureProvider;

    /**
     * Arguments are positional and follow field order, minus the three fixed providers. For
     * example, promotionProvider is followed directly by cartTotalsProvider, because
     * cartCountProvider is skipped. Adding an argument for a fixed provider shifts every later
     * position. Four arguments use AppComponent2 types and one uses
     * PersonalPromoCodeFinderFactory. Each of them must be assignable to its javax.inject.Provider field.
     */
    public ProductPresenterDependencies(AppComponent2.RxProvider schedulersProvider,
                                        Provider catalogRepoProvider,
                                        Provider cartRepoProvider,
                                        Provider catalogSearchProvider,
                                        Provider cartItemsProvider,
                                        AppComponent2.ServiceProvider authProvider,
                                        Provider promotionProvider,
                                        Provider cartTotalsProvider,
                                        Provider catalogFilterProvider,
                                        Provider cartLinesProvider,
                                        Provider cartUpdateProvider,
                                        Provider productProvider,
                                        Provider catalogCategoryProvider,
                                        Provider catalogBrandProvider,
                                        Provider catalogItemProvider,
                                        Provider productNavigatorProvider,
                                        AppComponent2.ValueProvider analyticsProvider,
                                        Provider referralPresenterProvider,
                                        Provider authEmployeeProvider,
                                        Provider authSessionProvider,
                                        Provider promotionCodeProvider,
                                        Provider promotionDiscountProvider,
                                        Provider cartSummaryProvider,
                                        AppComponent2.ProfileProvider profileProvider,
                                        PersonalPromoCodeFinderFactory cartOptionsProvider) {
        // The three singletons are read into locals before any field is assigned. Every holder
        // built stores these same references, so two ProductPresenterDependencies objects have
        // identical cartCountProvider, promotionRulesProvider and productFeatureProvider values.
        ProductSizeSelectorFactory productSizeSelectorFactory =
            ProductSizeSelectorFactory.INSTANCE;
        PromotionStatusResolverFactory promotionStatusResolverFactory =
            PromotionStatusResolverFactory.INSTANCE;
        PromotionLabelFactorySupplier promotionLabelFactorySupplier =
            PromotionLabelFactorySupplier.INSTANCE;
        // Java requires each final field to be assigned exactly once on every path through the
        // constructor. A new field without an assignment here fails to compile.
        this.schedulersProvider = schedulersProvider;
        this.catalogRepoProvider = catalogRepoProvider;
        this.cartRepoProvider = cartRepoProvider;
        this.catalogSearchProvider = catalogSearchProvider;
        this.cartItemsProvider = cartItemsProvider;
        // The ServiceProvider argument is stored without any wrapper, so every get on authProvider
        // goes straight to it.
        this.authProvider = authProvider;
        this.promotionProvider = promotionProvider;
        // The argument list has no slot for this field, so its value comes from the singleton
        // local instead.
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
        // The ValueProvider argument is stored unchanged and answers every analytics get itself.
        this.analyticsProvider = analyticsProvider;
        this.referralPresenterProvider = referralPresenterProvider;
        this.authEmployeeProvider = authEmployeeProvider;
        this.authSessionProvider = authSessionProvider;
        this.promotionCodeProvider = promotionCodeProvider;
        this.promotionDiscountProvider = promotionDiscountProvider;
        this.cartSummaryProvider = cartSummaryProvider;
        // The ProfileProvider argument is stored unchanged and answers each UserDataSource
        // request.
        this.profileProvider = profileProvider;
        // Second fixed field, filled from the resolver singleton local instead of an argument.
        this.promotionRulesProvider = promotionStatusResolverFactory;
        // The factory argument is stored as is, so it must itself be a javax.inject.Provider of
        // PersonalPromoCodeFinder.
        this.cartOptionsProvider = cartOptionsProvider;
        // Third fixed field, taken from the label supplier singleton local.
        this.productFeatureProvider = promotionLabelFactorySupplier;
    }
}
