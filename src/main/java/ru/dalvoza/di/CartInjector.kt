/*
 * Builds the cart feature's AppComponent once, on the first read of component, from the
 * ApplicationComponent and CoreComponent singletons. Providers taken from CoreComponent are
 * assigned to the component's fields first. Factories that take those fields are then created and
 * assigned, so each field must be set before any line that reads it. The collected providers go
 * into DomainDependencies, whose factory becomes androidPresentation, and that feeds
 * CatalogScreenDeps, stored as androidRx. The fully wired component is the lazy value.
 */
package ru.dalvoza.di

import app.cart.AnalyticsTrackerFactory
import app.di.ApplicationComponent
import store.ProvideStoreFactoryFactory as ConfigModuleFactory
import app.core.CoreComponent
import ru.dalvoza.data.auth.AuthContextFactory
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.domain.DomainComponentFactory
import ru.dalvoza.domain.DomainDependencies
import ru.dalvoza.domain.auth.AuthRepositoryFactory
import ru.dalvoza.domain.auth.ToggleFlagUseCaseFactory
import ru.dalvoza.domain.auth.ObserveAuthUseCaseFactory
import ru.dalvoza.domain.cart.CartSourceHolderFactory
import ru.dalvoza.domain.cart.CartInteractorFactory
import ru.dalvoza.domain.cart.CartRepositoryFactory
import ru.dalvoza.domain.cart.GetCartForProductsFactory
import ru.dalvoza.domain.cart.GetCartProductsFactory
import ru.dalvoza.domain.catalog.AddFavoriteProductFactory
import ru.dalvoza.domain.catalog.CatalogInteractorFactory
import ru.dalvoza.domain.catalog.CatalogRepositoryFactory
import ru.dalvoza.domain.catalog.FavoritesCacheFactory
import ru.dalvoza.domain.catalog.GetCatalogUseCaseFactory
import ru.dalvoza.presentation.CatalogScreenDeps
import ru.dalvoza.presentation.CatalogScreenFactory
import ru.dalvoza.presentation.cart.CartProductsLoaderProvider

object CartInjector {

    /**
     * By default, Kotlin's lazy initializes under a lock, so concurrent first reads still build
     * only one component.
     */
    val component by lazy {
        val contextHolder = ApplicationComponent.INSTANCE
        val serviceComponent = CoreComponent.INSTANCE
        // A fresh ChangedFlags instance, used only by the store factory configuration below.
        val flags = ChangedFlags()
        val cartComponent = AppComponent()

        // sessionStore and cartSession are read by most of the factories that follow, so these two
        // assignments must come first.
        cartComponent.sessionStore = AppComponent.AuthSessionProvider(serviceComponent)
        cartComponent.cartSession = AppComponent.CartSessionProvider(serviceComponent)
        cartComponent.profileStore = GetCartProductsFactory(cartComponent.sessionStore, cartComponent.cartSession)
        cartComponent.authSessionSource = AuthRepositoryFactory.create(cartComponent.sessionStore)
        cartComponent.catalogSessionSource = AppComponent.CatalogProvider(serviceComponent)
        cartComponent.catalogProvider = AddFavoriteProductFactory.create(cartComponent.sessionStore, cartComponent.catalogSessionSource)
        cartComponent.cartRepository = CatalogRepositoryFactory.create(cartComponent.sessionStore, cartComponent.catalogSessionSource)
        cartComponent.authSession = CartInteractorFactory(cartComponent.cartSession)
        cartComponent.authData = ToggleFlagUseCaseFactory(cartComponent.sessionStore)
        // sessionSource and favoritesCache stay local; they reach the component only through the
        // catalogSource interactor.
        val sessionSource = AppComponent.ProfileProvider(serviceComponent)
        val favoritesCache =
            FavoritesCacheFactory.create(cartComponent.sessionStore, sessionSource, cartComponent.catalogSessionSource)
        cartComponent.catalogSource =
            CatalogInteractorFactory.create(cartComponent.catalogSessionSource, cartComponent.sessionStore, favoritesCache)
        cartComponent.cartPresenter = CartSourceHolderFactory(cartComponent.cartSession)
        cartComponent.cartCache = GetCartForProductsFactory.create(cartComponent.cartSession)
        cartComponent.cartProvider = CartRepositoryFactory(cartComponent.cartSession)
        cartComponent.employeeComponent = GetCatalogUseCaseFactory.create(cartComponent.catalogSessionSource)
        cartComponent.authRepository = AppComponent.PromotionProvider(serviceComponent)
        cartComponent.promotionSource = ObserveAuthUseCaseFactory.create(cartComponent.sessionStore)
        cartComponent.store = AppComponent.CoreRxProvider(serviceComponent)
        cartComponent.appScope = CartProductsLoaderProvider(cartComponent.cartCache)
        // DoubleCheck wraps the store factory provider so its value is created on the first get
        // and then reused for every later get.
        cartComponent.appConfig =
            dagger.internal.DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(ConfigModuleFactory.create(flags, AppComponent.ConfigProvider(contextHolder)))

        // InstanceFactory turns the already built DomainComponentFactory into a provider that
        // always returns that same instance. The DomainDependencies arguments are positional and
        // must follow its parameter order.
        cartComponent.androidPresentation = dagger.internal.InstanceFactory.create(
            DomainComponentFactory(
                DomainDependencies(
                    cartComponent.profileStore,
                    cartComponent.cartSession,
                    cartComponent.authSessionSource,
                    cartComponent.catalogProvider,
                    cartComponent.cartRepository,
                    cartComponent.authSession,
                    cartComponent.authData,
                    cartComponent.catalogSource,
                    cartComponent.cartPresenter,
                    cartComponent.cartCache,
                    cartComponent.cartProvider,
                    cartComponent.employeeComponent,
                    cartComponent.authRepository,
                    cartComponent.promotionSource,
                    cartComponent.store,
                    cartComponent.appScope,
                    cartComponent.appConfig,
                )
            )
        )

        cartComponent.authContextFactory = AuthContextFactory(AppComponent.ContextProvider(contextHolder), 1)

        // Used only to build the analytics tracker factory for the catalog screen.
        val cartUseCase = AppComponent.SettingsProvider(serviceComponent)

        // Built last because it reads androidPresentation and authContextFactory, which are both
        // assigned above.
        cartComponent.androidRx = dagger.internal.InstanceFactory.create(CatalogScreenFactory(
            CatalogScreenDeps(
                cartComponent.androidPresentation,
                cartComponent.authContextFactory,
                AnalyticsTrackerFactory(cartUseCase),
            )
        ))

        cartComponent
    }
}
