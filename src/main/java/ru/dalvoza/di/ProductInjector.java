/*
 * Builds the product screen's presenter factory from two app components. AppComponent2 wraps both
 * and exposes their raw providers. Those providers are wrapped into use-case factories, and all of
 * them go into one ProductPresenterDependencies. ProductPresenterFactoryImpl later calls get() on
 * the dependencies' providers each time it creates a presenter.
 */
package ru.dalvoza.di;

import app.di.ApplicationComponent;
import basket.BasketInteractorFactory;
import ru.dalvoza.core.rx.RxDispatcher;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.CheckAuthorization;
import ru.dalvoza.domain.auth.ObserveAuthState;
import ru.dalvoza.domain.cart.AddProductToCartApplicationAwareFactory;
import ru.dalvoza.domain.cart.AddProductToCartFactory;
import ru.dalvoza.domain.cart.AddProductToRetailCartFactory;
import ru.dalvoza.domain.cart.CartDataSourceProxyFactory;
import ru.dalvoza.domain.cart.CartForProductsUseCaseFactory;
import ru.dalvoza.domain.cart.CartHolderFactory;
import ru.dalvoza.domain.cart.CartLoaderFactory;
import ru.dalvoza.domain.cart.GetCartForProductsFactory;
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCaseFactory;
import ru.dalvoza.domain.cart.PersonalPromoCodeFinderFactory;
import ru.dalvoza.domain.cart.RemoveProductFromCartUseCaseFactory;
import ru.dalvoza.domain.catalog.AddFavoriteProductFactory;
import ru.dalvoza.domain.catalog.CatalogInteractorFactory;
import ru.dalvoza.domain.catalog.CatalogRepositoryFactory;
import ru.dalvoza.domain.catalog.FavoritesCacheFactory;
import ru.dalvoza.domain.catalog.GetArticleFactory;
import ru.dalvoza.domain.catalog.GetCatalogUseCaseFactory;
import ru.dalvoza.domain.catalog.ProductsPageUseCaseFactory;
import ru.dalvoza.domain.product.GetProductPricesFactory;
import ru.dalvoza.domain.product.GetProductPromoPriceFactory;
import ru.dalvoza.domain.promotion.GetProductUseCaseFactory;
import ru.dalvoza.domain.promotion.PromotionDataSource;
import ru.dalvoza.domain.promotion.PromotionRefreshUseCaseFactory;
import ru.dalvoza.domain.promotion.RegisterPromotionPromoCode;
import ru.dalvoza.presentation.product.ProductPresenterDependencies;
import ru.dalvoza.presentation.referral.GetWebHostFactory;
import ru.dalvoza.presentation.referral.ReferralLinkFactoryFactory;

/**
 * Builds the product screen's presenter factory from the application's components
 * (ApplicationComponent and the app component of app.di4); both must be set before the call.
 */
public final class ProductInjector {

    /**
     * The class has no instances; presenterFactory is its only entry point.
     */
    private ProductInjector() {
    }

    /**
     * Each call builds a new AppComponent2 and a new set of factories, so two calls share none of
     * the factories built here, only what the two app components hold.
     */
    public static ProductPresenterFactory presenterFactory() {
        // Read once and captured by the lambda and method reference below, so a later change of
        // the holder does not reach the returned factory.
        app.di4.AppComponent appComponent = app.di4.AppComponent.ComponentHolder.instance;
        AppComponent2 component = new AppComponent2(ApplicationComponent.Companion.getINSTANCE(), appComponent);
        // Each get() makes a new RxDispatcher over the app component's scheduler; this one
        // provider feeds all three cart factories.
        dagger.internal.Provider rxDispatcher = () -> new RxDispatcher(appComponent.getRxScheduler());
        // The bound method reference fixes appComponent now; if it is null, this line throws
        // NullPointerException, while the lambda above would fail only on its first get().
        dagger.internal.Provider buildConfig = appComponent::getBuildConfig;
        // Built once and handed to both the retail factory and the application-aware factory, so
        // both wrap the same factory object.
        AddProductToCartFactory addProductToCart =
            new AddProductToCartFactory(rxDispatcher, component.authProvider, component.cartProvider);
        // priceProvider is passed twice, once inside the basket interactor factory and once
        // directly.
        AddProductToRetailCartFactory addProductToRetailCart = new AddProductToRetailCartFactory(rxDispatcher,
            component.employeeProfileProvider, BasketInteractorFactory.create(component.priceProvider),
            addProductToCart, component.priceProvider);
        // Arguments go by position, so their order must match the ProductPresenterDependencies
        // constructor; buildConfig also goes in twice, inside the application-aware cart factory
        // and directly. The three inline lambdas build CheckAuthorization, ObserveAuthState and
        // RegisterPromotionPromoCode anew on each get(), casting the raw provider values, so a
        // value of another type fails there with ClassCastException.
        return new ProductPresenterFactoryImpl(new ProductPresenterDependencies(
            component.rxProvider,
            new GetCatalogUseCaseFactory(component.catalogProvider),
            new CartDataSourceProxyFactory(component.cartProvider),
            new ProductsPageUseCaseFactory(component.catalogProvider),
            new GetProductAvailabilityUseCaseFactory(component.cartProvider),
            component.serviceProvider,
            new GetProductUseCaseFactory(component.promotionProvider),
            new CartForProductsUseCaseFactory(new GetCartForProductsFactory(component.cartProvider)),
            new CatalogInteractorFactory(component.catalogProvider, component.authProvider,
                new FavoritesCacheFactory(component.authProvider, component.profileProvider, component.catalogProvider)),
            new CartHolderFactory(component.cartProvider),
            new AddProductToCartApplicationAwareFactory(rxDispatcher, buildConfig, addProductToCart, addProductToRetailCart),
            new GetProductPricesFactory(component.rxSchedulerProvider,
                new GetProductPromoPriceFactory(component.rxSchedulerProvider, component.cartProvider)),
            new AddFavoriteProductFactory(component.authProvider, component.catalogProvider),
            new CatalogRepositoryFactory(component.authProvider, component.catalogProvider),
            new GetArticleFactory(component.catalogProvider),
            buildConfig,
            component.valueProvider,
            new ReferralLinkFactoryFactory(new GetWebHostFactory(component.rxSchedulerProvider, component.configProvider)),
            () -> new CheckAuthorization((AuthDataSource) component.authProvider.get()),
            () -> new ObserveAuthState((AuthDataSource) component.authProvider.get()),
            () -> new RegisterPromotionPromoCode((PromotionDataSource) component.promotionProvider.get()),
            new PromotionRefreshUseCaseFactory(component.promotionProvider),
            new RemoveProductFromCartUseCaseFactory(component.cartProvider),
            component.profileProvider,
            new PersonalPromoCodeFinderFactory(new CartLoaderFactory(component.cartProvider))));
    }
}
