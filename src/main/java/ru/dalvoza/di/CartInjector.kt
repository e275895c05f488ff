package ru.dalvoza.di

import app.cart.AnalyticsTrackerFactory
import app.di.ApplicationComponent
import config.ConfigModuleFactory
import app.core.CoreComponent
import ru.dalvoza.data.auth.AuthContextFactory
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.domain.DomainComponentFactory
import ru.dalvoza.domain.DomainDependencies
import ru.dalvoza.domain.auth.AuthRepositoryFactory
import ru.dalvoza.domain.auth.AuthRepositoryProvider2
import ru.dalvoza.domain.auth.ObserveAuthUseCaseFactory
import ru.dalvoza.domain.cart.CartHolderFactory2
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

/**
 * Builds the cart graph once, from the application and core singletons.
 */
object CartInjector {

    /**
     * lazy is synchronized by default, so concurrent first reads build a single graph. Both
     * INSTANCE singletons must be ready before the first read.
     */
    val component by lazy {
        val contextHolder = ApplicationComponent.INSTANCE
        val serviceComponent = CoreComponent.INSTANCE
        val flags = ChangedFlags()
        val cartComponent = AppComponent()

        // Order matters here: each assignment reads fields set above it. For example, cartSession
        // and apiClient feed promotionClient, so moving a line above its inputs would pass a field
        // that is not yet set.
        cartComponent.cartSession = AppComponent.AuthSessionProvider(serviceComponent)
        cartComponent.apiClient = AppComponent.CartSessionProvider(serviceComponent)
        cartComponent.promotionClient = GetCartProductsFactory(cartComponent.cartSession, cartComponent.apiClient)
        cartComponent.cartClientSource = AuthRepositoryFactory.create(cartComponent.cartSession)
        cartComponent.apiSession = AppComponent.CatalogProvider(serviceComponent)
        cartComponent.cartApi = AddFavoriteProductFactory.create(cartComponent.cartSession, cartComponent.apiSession)
        cartComponent.cartClient = CatalogRepositoryFactory.create(cartComponent.cartSession, cartComponent.apiSession)
        cartComponent.authClientSource = CartInteractorFactory(cartComponent.apiClient)
        cartComponent.cartClientSessionSource = AuthRepositoryProvider2(cartComponent.cartSession)
        // sessionSource and favoritesCache stay local. Only the interactor built from them is
        // stored.
        val sessionSource = AppComponent.ProfileProvider(serviceComponent)
        val favoritesCache =
            FavoritesCacheFactory.create(cartComponent.cartSession, sessionSource, cartComponent.apiSession)
        cartComponent.apiCache =
            CatalogInteractorFactory.create(cartComponent.apiSession, cartComponent.cartSession, favoritesCache)
        cartComponent.cartRepository = CartHolderFactory2(cartComponent.apiClient)
        cartComponent.profileCache = GetCartForProductsFactory.create(cartComponent.apiClient)
        cartComponent.sessionSourceClientSource = CartRepositoryFactory(cartComponent.apiClient)
        cartComponent.authRepository = GetCatalogUseCaseFactory.create(cartComponent.apiSession)
        cartComponent.sessionApi = AppComponent.PromotionProvider(serviceComponent)
        cartComponent.authSource = ObserveAuthUseCaseFactory.create(cartComponent.cartSession)
        cartComponent.sessionSession = AppComponent.CoreRxProvider(serviceComponent)
        cartComponent.profileClientApi = CartProductsLoaderProvider(cartComponent.profileCache)
        cartComponent.appConfig =
            dagger.internal.DoubleCheck.provider(ConfigModuleFactory.create(flags, AppComponent.ConfigProvider(contextHolder)))

        // These arguments are positional, so their order must match the DomainDependencies
        // constructor exactly.
        cartComponent.appComponent = dagger.internal.InstanceFactory.create(
            DomainComponentFactory(
                DomainDependencies(
                    cartComponent.promotionClient,
                    cartComponent.apiClient,
                    cartComponent.cartClientSource,
                    cartComponent.cartApi,
                    cartComponent.cartClient,
                    cartComponent.authClientSource,
                    cartComponent.cartClientSessionSource,
                    cartComponent.apiCache,
                    cartComponent.cartRepository,
                    cartComponent.profileCache,
                    cartComponent.sessionSourceClientSource,
                    cartComponent.authRepository,
                    cartComponent.sessionApi,
                    cartComponent.authSource,
                    cartComponent.sessionSession,
                    cartComponent.profileClientApi,
                    cartComponent.appConfig,
                )
            )
        )

        cartComponent.authUseCase = AuthContextFactory(AppComponent.ContextProvider(contextHolder), 1)

        val cartUseCase = AppComponent.SettingsProvider(serviceComponent)

        // Needs appComponent and authUseCase, so it must come after both are assigned.
        cartComponent.componentProvider = dagger.internal.InstanceFactory.create(CatalogScreenFactory(
            CatalogScreenDeps(
                cartComponent.appComponent,
                cartComponent.authUseCase,
                AnalyticsTrackerFactory(cartUseCase),
            )
        ))

        // The lazy value is the filled AppComponent itself.
        cartComponent
    }
}
