/*
 * Builds the customer app's object graph by hand from four dependency objects (core, domain,
 * UI-aware and app) and four modules passed to the constructor. The init block only wires
 * providers together: small provider classes at the bottom fetch one dependency inside get() and
 * mostly null-check it, and these feed factories for the settings, favorites, product-list,
 * catalog, analytics-configuration, in-app-updater, main and permission-requester features. A few
 * providers are wrapped in DoubleCheck, so the StoreFactory, session notifier, session manager and
 * navigator are created once on first use and then shared by every caller of this component. The
 * accessor methods either hand out those shared factories, cast back from wildcard types, or build
 * a presenter or use case anew on each call, asking the dependency objects for every source again.
 * The deep-link listener and install tracker forward incoming links to the global router, tagged
 * with a source string from the companion object.
 */
package ru.dalvoza.customer.presentation.di

import storage.ComponentIdStorage
import app.resolution.LocationResolvableCoordinator
import ru.dalvoza.domain.auth.GeoArea
import android.net.Uri
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import ru.dalvoza.customer.presentation.AppContract
import ru.dalvoza.customer.presentation.AppPresenter
import ru.dalvoza.customer.presentation.AppView
import ru.dalvoza.domain.auth.SessionUseCase
import analyticsdi.AnalyticsConfigurationDelegate
import android.content.Context
import analytics.di.AppDependencies
import appdi.MainScreenConfig
import appinfo.ApplicationInfo
import basket.BasketDataSource
import basket.BasketInteractorFactory
import contextservices.ContextService
import contextservices.ContextServiceSource
import coredi.CoreDependencies
import coredi.ReferralSettings
import customerdi.ContextFactory
import customerdi.CustomerModule
import customerdi.CustomerModuleFactory
import customerdi.CustomerSessionManagerImplFactory
import deviceflags.ObserveDeviceRegistrationFlags
import dialogs.DialogDispatcher
import domaindi.DomainDependencies
import favoritesdi.FavoriteProductsStoreFactoryDelegate
import messages.MessageDispatcher
import orderpayment.GetOrderPaymentStatus
import orderpayment.PayForOrder
import orderpickup.ConfirmOrderPickup
import presentationdi.NavigatorFactory
import presentationdi.NavigatorModule
import presentationdi.RouterModule
import presentationdi.UiAwareDependencies
import registrationui.RegistrationFlowPresenter
import registrationui.RegistrationStartPresenter
import resourcesdi.ContextResourcesFactory
import ru.dalvoza.FlexibleInAppUpdater
import ru.dalvoza.FlexibleInAppUpdaterDelegateFactory
import ru.dalvoza.FlexibleInAppUpdaterFactoryImpl
import ru.dalvoza.analytics.Analytics
import ru.dalvoza.analytics.configuration.AnalyticsConfigurationFactoryImpl
import ru.dalvoza.analytics.install.InstallTracker
import ru.dalvoza.data.profile.AnalyticsTrackerHolder
import ru.dalvoza.domain.registration.RegisterCustomerDevice
import ru.dalvoza.core.rx.RxDispatcher
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.customer.presentation.CustomerSessionManager
import ru.dalvoza.customer.presentation.CustomerSessionNotifier
import ru.dalvoza.customer.presentation.main.MainComponent
import ru.dalvoza.customer.presentation.main.MainComponentDelegateFactory
import ru.dalvoza.customer.presentation.main.MainComponentFactoryImpl
import ru.dalvoza.customer.presentation.main.StoreMainPresenter
import ru.dalvoza.customer.presentation.profile.order.OrdersPresenter
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsPresenter
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsResourceManager
import ru.dalvoza.customer.presentation.profile.settings.subscriptions.SubscriptionsPresenter
import ru.dalvoza.data.cart.ProvideCustomerSessionManagerFactory
import ru.dalvoza.data.common.PreferencesStorage
import ru.dalvoza.data.common.StoreFactoryModule
import ru.dalvoza.device.registration.domain.GetDeviceSettings
import ru.dalvoza.device.registration.domain.MaybePopulateDeviceIdentifiers
import ru.dalvoza.device.registration.domain.ObservePushToken
import ru.dalvoza.device.registration.domain.PopulateAppsflyerId
import ru.dalvoza.device.registration.domain.PopulateCustomerDeviceIdentifiers
import ru.dalvoza.device.registration.domain.PopulatePlatformAdvertisingId
import ru.dalvoza.device.registration.domain.PopulatePlatformAnalyticsAppInstanceId
import ru.dalvoza.device.registration.domain.PopulatePlatformAppInstallationId
import ru.dalvoza.device.registration.domain.PopulatePlatformPushToken
import ru.dalvoza.device.registration.domain.ReportDeviceIdentifiers
import ru.dalvoza.device.registration.domain.SyncCustomerProfile
import ru.dalvoza.device.registration.domain.SyncDeviceRegistration
import ru.dalvoza.domain.CatalogStoreDelegateFactory
import ru.dalvoza.domain.SettingsStoreDelegateFactory
import ru.dalvoza.domain.SettingsStoreFactoryImpl
import ru.dalvoza.domain.auth.AuthCustomerWithToken
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AutoLogin
import ru.dalvoza.domain.auth.CheckAuthorization
import ru.dalvoza.domain.auth.ClearAuthorizationFactory
import ru.dalvoza.domain.auth.GetAuthType
import ru.dalvoza.domain.auth.ObserveAuthState
import ru.dalvoza.domain.auth.RequestSettingsFactory
import ru.dalvoza.domain.auth.ResetCatalogAndCart
import ru.dalvoza.domain.auth.ResetCustomerDataFactory
import ru.dalvoza.domain.auth.employee.GetEmployeeAuth
import ru.dalvoza.domain.cart.AddProductToCartApplicationAwareFactory
import ru.dalvoza.domain.cart.AddProductToCartFactory
import ru.dalvoza.domain.cart.AddProductToRetailCartFactory
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.GetCartProductsApplicationAwareFactory
import ru.dalvoza.domain.cart.GetCartProductsFactory
import ru.dalvoza.domain.cart.GetRetailCartProductsFactory
import ru.dalvoza.domain.cart.ObserveCartProductsCount
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.AddFavoriteProductFactory
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite
import ru.dalvoza.domain.catalog.CheckIfProductsFavoriteFactory
import ru.dalvoza.domain.catalog.GetCatalogFactory
import ru.dalvoza.domain.catalog.GetCatalogProducts
import ru.dalvoza.domain.catalog.GetFavoriteProductsFactory
import ru.dalvoza.domain.catalog.GetFavoritesContext
import ru.dalvoza.domain.catalog.GetFavoritesContextFactory
import ru.dalvoza.domain.catalog.GetProductsFactory
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.RemoveFavoriteProductFactory
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChangesFactory
import ru.dalvoza.domain.common.AppEventBus
import ru.dalvoza.domain.company.GetCompany
import ru.dalvoza.domain.order.CancelOrder
import ru.dalvoza.domain.order.GetActiveOrders
import ru.dalvoza.domain.order.GetCompletedOrders
import ru.dalvoza.domain.order.GetOrder
import ru.dalvoza.domain.order.GetOrders
import ru.dalvoza.domain.order.RepeatOrder
import ru.dalvoza.domain.order.assist.GetAssistedOrders
import ru.dalvoza.domain.permissions.PermissionRequester
import ru.dalvoza.domain.permissions.PermissionRequesterDelegateFactory
import ru.dalvoza.domain.permissions.PermissionRequesterFactoryImpl
import ru.dalvoza.domain.permissions.PermissionsRepository
import ru.dalvoza.domain.permissions.RequestPermission
import reclamation.SubscribeToReclamationChanging
import ru.dalvoza.domain.permissions.PermissionsStoreFactory
import ru.dalvoza.domain.permissions.PermissionErrorResolver
import ru.dalvoza.domain.profile.GetProfile
import ru.dalvoza.domain.profile.ObserveProfile
import ru.dalvoza.domain.profile.ProfileDataSource
import ru.dalvoza.domain.profile.employee.EmployeeProfileDataSource
import ru.dalvoza.domain.promotion.GetPromotionBanners
import ru.dalvoza.domain.promotion.GetPromotions
import ru.dalvoza.domain.promotion.PromotionsController
import ru.dalvoza.domain.registration.BindUserNotificationsIfNeed
import ru.dalvoza.domain.registration.GetRegistrationSettings
import ru.dalvoza.domain.registration.IsRegistrationCompleted
import ru.dalvoza.domain.registration.ObserveRegistrationState
import ru.dalvoza.domain.registration.RegistrationDataSource
import ru.dalvoza.domain.registration.RegistrationEventsTracker
import ru.dalvoza.domain.registration.ResetRegistration
import ru.dalvoza.domain.registration.SaveRegistrationStep
import ru.dalvoza.favorites.product.domain.FavoriteProductsStoreFactoryImpl
import ru.dalvoza.favorites.product.presentation.FavoriteProductsComponent
import ru.dalvoza.favorites.product.presentation.FavoriteProductsComponentDelegateFactory
import ru.dalvoza.favorites.product.presentation.FavoriteProductsComponentFactoryImpl
import ru.dalvoza.feature.catalog.product.list.ProductListDelegateFactory
import ru.dalvoza.feature.catalog.product.list.ProductListFactoryImpl
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStoreFactory
import ru.dalvoza.location.domain.CheckLocationPermission
import ru.dalvoza.location.domain.GetCurrentLocation
import ru.dalvoza.location.domain.GetLocationWithPermission
import ru.dalvoza.location.domain.UiAwareLocationErrorResolver
import ru.dalvoza.platform.inappupdate.InAppUpdater
import ru.dalvoza.presentation.SettingsComponent
import ru.dalvoza.presentation.SettingsComponentDelegateFactory
import ru.dalvoza.presentation.SettingsComponentFactoryImpl
import ru.dalvoza.presentation.base.navigation.NavigationRouters
import ru.dalvoza.presentation.base.navigation.Navigator
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStoreFactoryImpl
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogComponent
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogComponentDelegateFactory
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogComponentFactoryImpl
import ru.dalvoza.presentation.referral.ReferralLinkBuilder
import ru.dalvoza.presentation.referral.ReferralLinkBuilderFactory
import ru.dalvoza.presentation.referral.ShareReferralFactory
import ru.dalvoza.uiaware.permissions.UiAwarePermissions
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProductFactory
import ru.pridano.design.compose.designsystem.card.CardResourceManagerFactory
import storage.LocalStorage
import store.ProvideStoreFactoryFactory
import subscriptions.GetSubscriptionsUseCase
import subscriptions.UnsubscribeUseCase
import subscriptions.SubscribeUseCase
import subscriptions.UnsubscribeAllUseCase

/**
 * Component implementation that wires the customer screens, presenters and factories
 * from the core, domain, UI-aware and app dependencies.
 */
class CustomerComponent(
    navigatorModule: NavigatorModule,
    val routerModule: RouterModule,
    storeFactoryModule: StoreFactoryModule,
    customerModule: CustomerModule,
    val coreDependencies: CoreDependencies,
    val domainDependencies: DomainDependencies,
    val uiAwareDependencies: UiAwareDependencies,
    appDependencies: AppDependencies,
) : CustomerGraph {

    /**
     * Reads profileDataSource() from the domain dependencies on each get(); the settings store,
     * the favorites-context factory and the customer-data reset all take this provider rather than
     * a fetched value.
     */
    val profileDataSourceProvider: ProfileDataSourceProvider
    val authDataSourceProvider: AuthDataSourceProvider
    val applicationInfoProvider: ApplicationInfoProvider
    val requestSettingsFactory: RequestSettingsFactory
    /**
     * One StoreFactory for the whole component: the settings, favorite-products, product-list and
     * catalog stores are all created through this provider.
     */
    val storeFactoryProvider: dagger.internal.Provider<com.arkivanov.mvikotlin.core.store.StoreFactory>
    val contextProvider: ContextProvider
    /**
     * Typed as Factory<*>, so settingsFactory() must cast the value back to its interface; the
     * same holds for favoriteProductsFactoryInstance, catalogFactoryInstance and
     * mainFactoryInstance.
     */
    val settingsFactoryInstance: dagger.internal.Factory<*>
    val favoriteProductsStoreFactory: dagger.internal.Factory<*>
    val rxDispatcherProvider: RxDispatcherProvider
    val baseItemCardStateFromProduct: BaseItemCardStateFromProductFactory
    val catalogDataSourceProvider: CatalogDataSourceProvider
    val addFavoriteProductFactory: AddFavoriteProductFactory
    val removeFavoriteProductFactory: RemoveFavoriteProductFactory
    val getProductsFactory: GetProductsFactory
    val cartDataSourceProvider: CartDataSourceProvider
    val getCompanyProvider: GetCompanyProvider
    val checkIfProductsFavoriteFactory: CheckIfProductsFavoriteFactory
    val subscribeToFavoriteChangesFactory: SubscribeToFavoriteChangesFactory
    val addProductToCartFactory: AddProductToCartFactory
    val employeeProfileDataSourceProvider: EmployeeProfileDataSourceProvider
    val basketDataSourceProvider: BasketDataSourceProvider
    val addProductToCartApplicationAwareFactory: AddProductToCartApplicationAwareFactory
    val getCartProductsFactory: GetCartProductsFactory
    /**
     * The same ProductListFactoryImpl wrapper is handed to both the favorites and the catalog
     * component delegates, so both screens build their product lists through one factory object.
     */
    val productListFactoryProvider: dagger.internal.Provider<*>
    val favoriteProductsFactoryInstance: dagger.internal.Factory<*>
    val getCatalogFactory: GetCatalogFactory
    val catalogFactoryInstance: dagger.internal.Factory<*>
    val analyticsConfigurationFactory: dagger.internal.Factory<*>
    val schedulersProvider: SchedulersProvider
    val clearAuthorizationFactory: ClearAuthorizationFactory
    val appEventBusProvider: AppEventBusProvider
    val analyticsProvider: AnalyticsProvider
    val resetCustomerDataFactory: ResetCustomerDataFactory
    /**
     * Like storeFactoryProvider and navigatorProvider, this is wrapped with dagger.internal.DoubleCheck.provider in init. The
     * plain dependency providers are not.
     */
    val customerSessionNotifierProvider: dagger.internal.Provider<CustomerSessionNotifier>
    /**
     * Behind DoubleCheck like the notifier it depends on, so customerSessionManager() returns one
     * manager per component, built on the first call.
     */
    val customerSessionManagerProvider: dagger.internal.Provider<CustomerSessionManager>
    val flexibleInAppUpdaterFactoryProvider: dagger.internal.Provider<*>
    val mainFactoryInstance: dagger.internal.Factory<*>
    val navigatorProvider: dagger.internal.Provider<Navigator>
    val permissionRequesterFactoryProvider: dagger.internal.Provider<*>

    /**
     * Each assignment may use only providers assigned above it, and Kotlin will not compile a read
     * of one of these vals before this block assigns it, so a new binding has to go after
     * everything it takes. The provider classes defined below call their dependency getter only
     * inside get(), so creating them here fetches nothing.
     */
    init {
        profileDataSourceProvider = ProfileDataSourceProvider(domainDependencies)
        authDataSourceProvider = AuthDataSourceProvider(domainDependencies)
        applicationInfoProvider = ApplicationInfoProvider(coreDependencies)
        // Receives the auth and application-info providers themselves, not their values, so the
        // auth data source and application info are not fetched by this line.
        requestSettingsFactory = RequestSettingsFactory.create(authDataSourceProvider, applicationInfoProvider)
        // On the first get() the module builds the StoreFactory from the application info;
        // DoubleCheck keeps that instance, returns it on every later get() and guards the first
        // creation against concurrent callers.
        storeFactoryProvider = dagger.internal.DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(ProvideStoreFactoryFactory.create(storeFactoryModule, applicationInfoProvider))
        val settingsStoreDelegateFactory =
            SettingsStoreDelegateFactory(profileDataSourceProvider, requestSettingsFactory, storeFactoryProvider)
        // InstanceFactory wraps an object that already exists and returns that same object on
        // every get(), so each feature factory wrapped this way is created once, eagerly, when the
        // component is constructed.
        val settingsStoreFactory = dagger.internal.InstanceFactory.create(SettingsStoreFactoryImpl(settingsStoreDelegateFactory))
        contextProvider = ContextProvider(coreDependencies)
        // The number selects which binding the shared factory class provides.
        val contextResources = ContextResourcesFactory(contextProvider, 2)
        // settingsFactory() hands out this delegate inside one SettingsComponentFactoryImpl, so
        // every settings screen goes through the same delegate with its store factory and
        // context-based resources.
        val settingsComponentDelegateFactory = SettingsComponentDelegateFactory(settingsStoreFactory, contextResources)
        settingsFactoryInstance = dagger.internal.InstanceFactory.create(SettingsComponentFactoryImpl(settingsComponentDelegateFactory))
        // The favorites store delegate takes only the shared StoreFactory; the auth provider and
        // favorite-change subscription reach favorites through the component delegate further
        // down.
        val favoriteProductsStoreDelegate = FavoriteProductsStoreFactoryDelegate(storeFactoryProvider)
        favoriteProductsStoreFactory = dagger.internal.InstanceFactory.create(FavoriteProductsStoreFactoryImpl(favoriteProductsStoreDelegate))
        rxDispatcherProvider = RxDispatcherProvider(coreDependencies)
        val cardResourceManager = CardResourceManagerFactory(contextProvider)
        // Card states for product items combine context-derived card resources with application
        // info; the product-list delegate is this factory's only consumer here, so catalog and
        // favorites lists use the same card-state builder.
        baseItemCardStateFromProduct = BaseItemCardStateFromProductFactory(cardResourceManager, applicationInfoProvider)
        catalogDataSourceProvider = CatalogDataSourceProvider(domainDependencies)
        // Adding and removing a favorite both take the auth provider first and the catalog
        // provider second, the same argument order orderDetailsPresenter() uses when it constructs
        // AddFavoriteProduct and RemoveFavoriteProduct directly.
        addFavoriteProductFactory = AddFavoriteProductFactory.create(authDataSourceProvider, catalogDataSourceProvider)
        removeFavoriteProductFactory =
            RemoveFavoriteProductFactory.create(authDataSourceProvider, catalogDataSourceProvider)
        // GetFavoriteProductsFactory stays local because GetProductsFactory is its only consumer;
        // the product-list store gets favorites-aware product loading through getProductsFactory
        // instead of a separate favorites dependency.
        val getFavoriteProducts = GetFavoriteProductsFactory(authDataSourceProvider, catalogDataSourceProvider)
        getProductsFactory = GetProductsFactory(catalogDataSourceProvider, getFavoriteProducts)
        cartDataSourceProvider = CartDataSourceProvider(domainDependencies)
        // The company use case reaches both the product-list store and the catalog store through
        // this one provider.
        getCompanyProvider = GetCompanyProvider(domainDependencies)
        // The favorites check gets its own GetFavoritesContextFactory over the auth, profile and
        // catalog providers, the same three sources getFavoritesContext() fetches directly for the
        // presenters.
        checkIfProductsFavoriteFactory = CheckIfProductsFavoriteFactory.create(
            catalogDataSourceProvider,
            authDataSourceProvider,
            GetFavoritesContextFactory.create(authDataSourceProvider, profileDataSourceProvider, catalogDataSourceProvider),
        )
        // This factory feeds both the product-list store and the favorites component delegate.
        subscribeToFavoriteChangesFactory = SubscribeToFavoriteChangesFactory.create(catalogDataSourceProvider)
        // The plain add-to-cart factory is used twice: handed directly to the application-aware
        // factory and also nested inside the retail variant, which receives it alongside the
        // basket interactor and the basket provider.
        addProductToCartFactory =
            AddProductToCartFactory.create(rxDispatcherProvider, authDataSourceProvider, cartDataSourceProvider)
        // Within this block the employee profile provider is used only by the retail add-to-cart
        // factory.
        employeeProfileDataSourceProvider = EmployeeProfileDataSourceProvider(domainDependencies)
        basketDataSourceProvider = BasketDataSourceProvider(domainDependencies)
        // Both the customer and the retail add-to-cart variants are built up front and handed over
        // with the application-info provider; the product-list store receives only this combined
        // factory, never the plain one.
        addProductToCartApplicationAwareFactory = AddProductToCartApplicationAwareFactory.create(
            rxDispatcherProvider,
            applicationInfoProvider,
            addProductToCartFactory,
            AddProductToRetailCartFactory.create(
                rxDispatcherProvider,
                employeeProfileDataSourceProvider,
                BasketInteractorFactory.create(basketDataSourceProvider),
                addProductToCartFactory,
                basketDataSourceProvider,
            ),
        )
        // Reading the cart follows the same split as adding to it: the plain reader takes auth and
        // cart providers, the retail reader only the cart provider, and the application-aware
        // wrapper combines both with application info.
        getCartProductsFactory = GetCartProductsFactory(authDataSourceProvider, cartDataSourceProvider)
        val getRetailCartProducts = GetRetailCartProductsFactory(cartDataSourceProvider)
        val getCartProductsApplicationAware =
            GetCartProductsApplicationAwareFactory(applicationInfoProvider, getCartProductsFactory, getRetailCartProducts)
        // Unlike the InstanceFactory wrappers, this lambda constructs a new
        // ProductListStoreFactory on every get() and calls get() on all eleven providers at that
        // moment. For example, two get() calls yield two store factories that share the one
        // DoubleCheck StoreFactory but each re-read the data sources and use-case factories from
        // their providers.
        val productListStoreFactory = dagger.internal.Provider { ProductListStoreFactory(
            storeFactoryProvider.get(),
            addFavoriteProductFactory.get(),
            removeFavoriteProductFactory.get(),
            getProductsFactory.get(),
            requestSettingsFactory.get(),
            cartDataSourceProvider.get(),
            getCompanyProvider.get(),
            checkIfProductsFavoriteFactory.get(),
            subscribeToFavoriteChangesFactory.get(),
            addProductToCartApplicationAwareFactory.get(),
            getCartProductsApplicationAware.get(),
        ) }
        // The delegate receives the lambda provider itself rather than a built store factory.
        val productListDelegateFactory = ProductListDelegateFactory(baseItemCardStateFromProduct, productListStoreFactory)
        val productListFactory = dagger.internal.InstanceFactory.create(ProductListFactoryImpl(productListDelegateFactory))
        // The field and the local refer to the same InstanceFactory, which the catalog and
        // favorites component delegates both take.
        productListFactoryProvider = productListFactory
        // SharedInstanceHolder is used as a value without being constructed, so the same instance
        // goes to this delegate, to the referral link factory below and to
        // orderDetailsPresenter(); the favorites delegate also takes the auth provider and the
        // favorite-change subscription next to the shared product-list factory.
        val favoriteProductsDelegateFactory = FavoriteProductsComponentDelegateFactory(
            favoriteProductsStoreFactory,
            dagger.internal.InstanceFactory.create(SharedInstanceHolder),
            productListFactoryProvider,
            authDataSourceProvider,
            subscribeToFavoriteChangesFactory,
        )
        favoriteProductsFactoryInstance = dagger.internal.InstanceFactory.create(FavoriteProductsComponentFactoryImpl(favoriteProductsDelegateFactory))
        // GetCatalogFactory needs only the catalog provider and is consumed by the catalog store
        // delegate below.
        getCatalogFactory = GetCatalogFactory(catalogDataSourceProvider)
        // The share-referral chain wraps ReferralLinkBuilderFactory, which takes
        // SharedInstanceHolder and the referral settings from the core dependencies; the catalog
        // store delegate is the only consumer of this chain in the block.
        val shareReferral = ShareReferralFactory.create(
            ReferralLinkBuilderFactory.create(dagger.internal.InstanceFactory.create(SharedInstanceHolder), ReferralSettingsProvider(coreDependencies)),
        )
        val catalogStoreDelegateFactory = CatalogStoreDelegateFactory(
            storeFactoryProvider,
            catalogDataSourceProvider,
            getCatalogFactory,
            shareReferral,
            applicationInfoProvider,
            getCompanyProvider,
        )
        val catalogStoreFactory = dagger.internal.InstanceFactory.create(CatalogStoreFactoryImpl(catalogStoreDelegateFactory))
        val contextFactory = ContextFactory(contextProvider, 5)
        // The catalog component takes its store factory, a context factory and the same
        // productListFactoryProvider the favorites component holds.
        val catalogDelegateFactory =
            CatalogComponentDelegateFactory(catalogStoreFactory, contextFactory, productListFactoryProvider)
        catalogFactoryInstance = dagger.internal.InstanceFactory.create(CatalogComponentFactoryImpl(catalogDelegateFactory))
        // The analytics configuration is read from the remote config.
        val remoteConfigProvider = RemoteConfigDataSourceProvider(domainDependencies)
        val analyticsConfigurationDelegate = AnalyticsConfigurationDelegate(remoteConfigProvider)
        analyticsConfigurationFactory = dagger.internal.InstanceFactory.create(AnalyticsConfigurationFactoryImpl(analyticsConfigurationDelegate))
        schedulersProvider = SchedulersProvider(coreDependencies)
        clearAuthorizationFactory = ClearAuthorizationFactory(authDataSourceProvider)
        appEventBusProvider = AppEventBusProvider(domainDependencies)
        // Local storage and registration providers stay local because the reset factory below is
        // their only consumer.
        val localStorageProvider = LocalStorageProvider(domainDependencies)
        val registrationDataSourceProvider = RegistrationDataSourceProvider(domainDependencies)
        analyticsProvider = AnalyticsProvider(domainDependencies)
        // The reset factory takes the dispatcher, event bus and analytics together with providers
        // for every per-customer source wired in this block; its only consumer here is the session
        // manager factory below.
        resetCustomerDataFactory = ResetCustomerDataFactory.create(
            rxDispatcherProvider,
            appEventBusProvider,
            authDataSourceProvider,
            cartDataSourceProvider,
            catalogDataSourceProvider,
            localStorageProvider,
            registrationDataSourceProvider,
            basketDataSourceProvider,
            profileDataSourceProvider,
            analyticsProvider,
        )
        // Because the notifier sits behind DoubleCheck, the session manager built below and any
        // other caller of this provider share one notifier, created from the customer module and
        // the context on first get().
        customerSessionNotifierProvider = dagger.internal.DoubleCheck.provider<CustomerSessionNotifier>(CustomerModuleFactory(customerModule, contextProvider, 1))
        // The session manager takes scheduling, authorization clearing, customer-data reset, the
        // event bus, analytics and the notifier as providers; ProvideCustomerSessionManagerFactory
        // then has the customer module produce the manager from this factory.
        val customerSessionManagerFactory = CustomerSessionManagerImplFactory(
            schedulersProvider,
            clearAuthorizationFactory,
            resetCustomerDataFactory,
            appEventBusProvider,
            analyticsProvider,
            customerSessionNotifierProvider,
        )
        // customerSessionManager() is the only accessor in this class that reads this provider, so
        // the manager is first built on that call and reused afterwards.
        customerSessionManagerProvider =
            dagger.internal.DoubleCheck.provider<CustomerSessionManager>(ProvideCustomerSessionManagerFactory(customerModule, customerSessionManagerFactory))
        // The in-app updater provider fetches inAppUpdater() on each get(); the flexible updater
        // delegate combines it with schedulers and application info.
        val inAppUpdaterProvider = InAppUpdaterProvider(domainDependencies)
        val flexibleInAppUpdaterDelegateFactory =
            FlexibleInAppUpdaterDelegateFactory(inAppUpdaterProvider, schedulersProvider, applicationInfoProvider)
        val flexibleInAppUpdaterFactory = dagger.internal.InstanceFactory.create(FlexibleInAppUpdaterFactoryImpl(flexibleInAppUpdaterDelegateFactory))
        flexibleInAppUpdaterFactoryProvider = flexibleInAppUpdaterFactory
        // appDependencies is used only here, so MainScreenConfig is the one value this component
        // takes from the app dependencies.
        val mainScreenConfigProvider = MainScreenConfigProvider(appDependencies)
        val mainDelegateFactory = MainComponentDelegateFactory(
            contextProvider,
            analyticsProvider,
            applicationInfoProvider,
            mainScreenConfigProvider,
        )
        mainFactoryInstance = dagger.internal.InstanceFactory.create(MainComponentFactoryImpl(mainDelegateFactory))
        // The navigator module builds the Navigator from the context on the first get();
        // DoubleCheck keeps that instance for the lifetime of this component.
        navigatorProvider = dagger.internal.DoubleCheck.provider<Navigator>(NavigatorFactory(navigatorModule, contextProvider))
        // Nothing else in this block takes this factory; it is built from
        // PermissionsRepositoryProvider through .create() calls.
        val permissionRequesterFactory = PermissionRequesterFactoryImpl.create(
            PermissionRequesterDelegateFactory.create(PermissionsRepositoryProvider(domainDependencies)),
        )
        permissionRequesterFactoryProvider = permissionRequesterFactory
    }

    /**
     * Returns the eagerly built FavoriteProductsComponentFactoryImpl; the cast restores the
     * interface type lost by the Factory<*> field and throws ClassCastException if the object
     * assigned in init does not implement it.
     */
    override fun favoriteProductsFactory(): FavoriteProductsComponent.Factory {
        return favoriteProductsFactoryInstance.get() as FavoriteProductsComponent.Factory
    }

    /**
     * Same pattern as favoriteProductsFactory(): one shared instance, cast from the wildcard
     * field.
     */
    override fun settingsFactory(): SettingsComponent.Factory {
        return settingsFactoryInstance.get() as SettingsComponent.Factory
    }

    /**
     * Builds a new tracker on each call from the registration source and analytics;
     * storeMainPresenter() calls this method, so the main presenter gets its own tracker rather
     * than one shared with other callers.
     */
    override fun registrationEventsTracker(): RegistrationEventsTracker {
        val registrationDataSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(registrationDataSource)
        val analytics = domainDependencies.analytics()
        return RegistrationEventsTracker(registrationDataSource, analytics)
    }

    /**
     * Each of the four subscription use cases gets its own subscriptionsDataSource() call, each
     * null-checked; whether they share one source depends on what the domain dependencies return.
     * The presenter and all its use cases are new on every call.
     */
    override fun subscriptionsPresenter(): SubscriptionsPresenter {
        val schedulers = coreDependencies.schedulers()
        dagger.internal.Preconditions.checkNotNullFromComponent(schedulers)
        val marketingReadSource = domainDependencies.subscriptionsDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(marketingReadSource)
        val getSubscriptions = GetSubscriptionsUseCase(marketingReadSource)
        val marketingWriteSource = domainDependencies.subscriptionsDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(marketingWriteSource)
        val subscribe = SubscribeUseCase(marketingWriteSource)
        val smsReadSource = domainDependencies.subscriptionsDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(smsReadSource)
        val unsubscribe = UnsubscribeUseCase(smsReadSource)
        val smsWriteSource = domainDependencies.subscriptionsDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(smsWriteSource)
        val unsubscribeAll = UnsubscribeAllUseCase(smsWriteSource)
        return SubscriptionsPresenter(
            schedulers,
            getSubscriptions,
            subscribe,
            unsubscribe,
            unsubscribeAll,
        )
    }

    /**
     * Nothing is built here. The UI-aware value is passed through dagger.internal.Preconditions.checkNotNullFromComponent and returned.
     */
    override fun uiAwarePermissions(): UiAwarePermissions {
        val permissions = uiAwareDependencies.uiAwarePermissions()
        dagger.internal.Preconditions.checkNotNullFromComponent(permissions)
        return permissions
    }

    /**
     * Returns the UI-aware dispatcher itself; a null from the UI-aware dependencies fails here
     * with NullPointerException rather than later inside a caller.
     */
    override fun dialogDispatcher(): DialogDispatcher {
        val dispatcher = uiAwareDependencies.dialogDispatcher()
        dagger.internal.Preconditions.checkNotNullFromComponent(dispatcher)
        return dispatcher
    }

    /**
     * Returns the component-wide session manager; repeated calls give the same object.
     */
    override fun customerSessionManager(): CustomerSessionManager {
        return customerSessionManagerProvider.get()
    }

    /**
     * A new ContextServiceSource and ContextService are built around the core context on every
     * call, after the context is null-checked.
     */
    override fun contextService(): ContextService {
        val context = coreDependencies.context()
        dagger.internal.Preconditions.checkNotNullFromComponent(context)
        val source = ContextServiceSource(context)
        return ContextService(source)
    }

    /**
     * CheckAuthorization is rebuilt on each call around the auth data source the domain
     * dependencies return at that moment.
     */
    override fun checkAuthorization(): CheckAuthorization {
        val authDataSource = domainDependencies.authDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(authDataSource)
        return CheckAuthorization(authDataSource)
    }

    /**
     * orderDataSource() is called five times, once for each of the four order use cases and once
     * more for the raw source passed to the presenter. The router is read from the global
     * NavigationRouters holder at call time, so a presenter built before that router is replaced
     * keeps the old one.
     */
    override fun ordersPresenter(): OrdersPresenter {
        val schedulers = coreDependencies.schedulers()
        dagger.internal.Preconditions.checkNotNullFromComponent(schedulers)
        val router = NavigationRouters.router
        // The router goes through dagger.internal.Preconditions.checkNotNull with a fixed message. The other values here use
        // dagger.internal.Preconditions.checkNotNullFromComponent.
        dagger.internal.Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable @Provides method")
        val ordersSource = domainDependencies.orderDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(ordersSource)
        val getOrders = GetOrders(ordersSource)
        val activeOrdersSource = domainDependencies.orderDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(activeOrdersSource)
        val getActiveOrders = GetActiveOrders(activeOrdersSource)
        val completedOrdersSource = domainDependencies.orderDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(completedOrdersSource)
        val getCompletedOrders = GetCompletedOrders(completedOrdersSource)
        val orderSource = domainDependencies.orderDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(orderSource)
        val getOrder = GetOrder(orderSource)
        val analytics = domainDependencies.analytics()
        val orderDataSource = domainDependencies.orderDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(orderDataSource)
        return OrdersPresenter(
            schedulers,
            router,
            getOrders,
            getActiveOrders,
            getCompletedOrders,
            getOrder,
            analytics,
            orderDataSource,
        )
    }

    /**
     * Reads the factory through the provider set up in init.
     */
    override fun flexibleInAppUpdaterFactory(): FlexibleInAppUpdater.Factory {
        return flexibleInAppUpdaterFactoryProvider.get() as FlexibleInAppUpdater.Factory
    }

    /**
     * Same failure rule as dialogDispatcher(): null-checked here and returned unwrapped.
     */
    override fun messageDispatcher(): MessageDispatcher {
        val dispatcher = uiAwareDependencies.messageDispatcher()
        dagger.internal.Preconditions.checkNotNullFromComponent(dispatcher)
        return dispatcher
    }

    override fun catalogFactory(): CatalogComponent.Factory {
        return catalogFactoryInstance.get() as CatalogComponent.Factory
    }

    /**
     * Every use case is constructed fresh on each call, with each domain source fetched again for
     * its own consumer, so one presenter can hold several references to whatever the dependencies
     * return for orderDataSource(), catalogDataSource(), authDataSource() and
     * locationDataSource().
     */
    override fun orderDetailsPresenter(): OrderDetailsPresenter {
        val schedulers = coreDependencies.schedulers()
        dagger.internal.Preconditions.checkNotNullFromComponent(schedulers)
        // This location source feeds only GetLocationWithPermission; GetCurrentLocation further
        // down gets a separately fetched source together with the core context.
        val locationDataSource = domainDependencies.locationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(locationDataSource)
        // permissionsRepository() is read four times for four consumers: the raw location wiring,
        // the permission check, the PermissionErrorResolver held as requestPermission, and the
        // UI-aware location resolver whose repository also feeds the permissions store factory
        // below.
        val permissionsRepository = domainDependencies.permissionsRepository()
        val locationPermissionsRepository = domainDependencies.permissionsRepository()
        val checkLocationPermission = CheckLocationPermission(locationPermissionsRepository)
        val requestPermissionsRepository = domainDependencies.permissionsRepository()
        val requestPermission = PermissionErrorResolver(requestPermissionsRepository)
        val resolverPermissionsRepository = domainDependencies.permissionsRepository()
        val locationSettingsResolver = domainDependencies.locationSettingsResolver()
        val locationErrorResolver = UiAwareLocationErrorResolver(resolverPermissionsRepository, locationSettingsResolver)
        // InstanceFactory wraps the already fetched repository so PermissionsStoreFactory can take
        // it as a provider, and the trailing get() resolves the result at once, so
        // GetLocationWithPermission receives a built value, not a provider.
        val permissionRequesterFactory = PermissionsStoreFactory.create(dagger.internal.InstanceFactory.create(resolverPermissionsRepository)).get()
        val getLocationWithPermission = GetLocationWithPermission(
            locationDataSource,
            permissionsRepository,
            checkLocationPermission,
            requestPermission,
            locationErrorResolver,
            permissionRequesterFactory,
        )
        val context = coreDependencies.context()
        dagger.internal.Preconditions.checkNotNullFromComponent(context)
        // A new resource manager per presenter, built on the null-checked core context.
        val resourceManager = OrderDetailsResourceManager(context)
        val productsCatalogSource = domainDependencies.catalogDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(productsCatalogSource)
        val getCatalogProducts = GetCatalogProducts(productsCatalogSource)
        val orderSource = domainDependencies.orderDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(orderSource)
        val getOrder = GetOrder(orderSource)
        val addFavoriteAuthSource = domainDependencies.authDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(addFavoriteAuthSource)
        val addFavoriteCatalogSource = domainDependencies.catalogDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(addFavoriteCatalogSource)
        val addFavoriteProduct = AddFavoriteProduct(addFavoriteAuthSource, addFavoriteCatalogSource)
        val removeFavoriteAuthSource = domainDependencies.authDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(removeFavoriteAuthSource)
        val removeFavoriteCatalogSource = domainDependencies.catalogDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(removeFavoriteCatalogSource)
        val removeFavoriteProduct = RemoveFavoriteProduct(removeFavoriteAuthSource, removeFavoriteCatalogSource)
        // Each order action from here on gets its own orderDataSource() fetch; with the order
        // reader above and the raw source passed at the end, this method calls orderDataSource()
        // seven times.
        val cancelOrderSource = domainDependencies.orderDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(cancelOrderSource)
        val cancelOrder = CancelOrder(cancelOrderSource)
        val favoriteCheckCatalogSource = domainDependencies.catalogDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(favoriteCheckCatalogSource)
        val favoriteCheckAuthSource = domainDependencies.authDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(favoriteCheckAuthSource)
        // Builds a fresh favorites context through the helper below, which fetches its own sources
        // apart from the ones fetched just above for the favorites check.
        val favoritesContext = getFavoritesContext()
        val checkIfProductsFavorite =
            CheckIfProductsFavorite(favoriteCheckCatalogSource, favoriteCheckAuthSource, favoritesContext)
        val paymentOrderSource = domainDependencies.orderDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(paymentOrderSource)
        val payForOrder = PayForOrder(paymentOrderSource)
        val paymentStatusOrderSource = domainDependencies.orderDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(paymentStatusOrderSource)
        val getOrderPaymentStatus = GetOrderPaymentStatus(paymentStatusOrderSource)
        val currentLocationSource = domainDependencies.locationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(currentLocationSource)
        val locationContext = coreDependencies.context()
        dagger.internal.Preconditions.checkNotNullFromComponent(locationContext)
        val getCurrentLocation = GetCurrentLocation(currentLocationSource, locationContext)
        val pickupOrderSource = domainDependencies.orderDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(pickupOrderSource)
        val confirmOrderPickup = SubscribeToReclamationChanging(pickupOrderSource)
        val repeatOrderSource = domainDependencies.orderDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(repeatOrderSource)
        val repeatOrder = RepeatOrder(repeatOrderSource)
        val orderDataSource = domainDependencies.orderDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(orderDataSource)
        val analytics = domainDependencies.analytics()
        val rxDispatcher = coreDependencies.rxDispatcher()
        dagger.internal.Preconditions.checkNotNullFromComponent(rxDispatcher)
        val referralSettings = coreDependencies.referralSettings()
        dagger.internal.Preconditions.checkNotNullFromComponent(referralSettings)
        // Same two inputs as the ReferralLinkBuilderFactory in init, but constructed here
        // directly, without a provider.
        val referralLinkBuilder = ReferralLinkBuilder(SharedInstanceHolder, referralSettings)
        return OrderDetailsPresenter(
            schedulers,
            getLocationWithPermission,
            resourceManager,
            getCatalogProducts,
            getOrder,
            addFavoriteProduct,
            removeFavoriteProduct,
            cancelOrder,
            checkIfProductsFavorite,
            payForOrder,
            getOrderPaymentStatus,
            getCurrentLocation,
            confirmOrderPickup,
            repeatOrder,
            orderDataSource,
            analytics,
            referralLinkBuilder,
        )
    }

    /**
     * Registers this device as a customer's; the registration is reported to analytics.
     */
    override fun registerCustomerDevice(): RegisterCustomerDevice {
        val registrationDataSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(registrationDataSource)
        // The tracker is read from the AnalyticsTrackerHolder at call time rather than from
        // domainDependencies.analytics(), so the use case receives whatever tracker the holder has
        // when this method runs.
        return RegisterCustomerDevice(registrationDataSource, AnalyticsTrackerHolder.analyticsTracker)
    }

    /**
     * Builds the same four identifier populators that storeMainPresenter() builds, each with its
     * own registration source and device-identifiers source, and adds the device-registration
     * flags; the push-token populator is not part of this set.
     */
    override fun maybePopulateDeviceIdentifiers(): MaybePopulateDeviceIdentifiers {
        val appsflyerRegistrationSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(appsflyerRegistrationSource)
        val appsflyerIdentifiersSource = domainDependencies.deviceIdentifiersSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(appsflyerIdentifiersSource)
        val populateAppsflyerId = PopulateAppsflyerId(appsflyerRegistrationSource, appsflyerIdentifiersSource)
        val installationRegistrationSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(installationRegistrationSource)
        val installationIdentifiersSource = domainDependencies.deviceIdentifiersSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(installationIdentifiersSource)
        val populateAppInstallationId =
            PopulatePlatformAppInstallationId(installationRegistrationSource, installationIdentifiersSource)
        val analyticsRegistrationSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(analyticsRegistrationSource)
        val analyticsIdentifiersSource = domainDependencies.deviceIdentifiersSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(analyticsIdentifiersSource)
        val populateAnalyticsAppInstanceId =
            PopulatePlatformAnalyticsAppInstanceId(analyticsRegistrationSource, analyticsIdentifiersSource)
        val advertisingRegistrationSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(advertisingRegistrationSource)
        val advertisingIdentifiersSource = domainDependencies.deviceIdentifiersSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(advertisingIdentifiersSource)
        val populateAdvertisingId = PopulatePlatformAdvertisingId(advertisingRegistrationSource, advertisingIdentifiersSource)
        val deviceRegistrationFlags = domainDependencies.deviceRegistrationFlags()
        dagger.internal.Preconditions.checkNotNullFromComponent(deviceRegistrationFlags)
        return MaybePopulateDeviceIdentifiers(
            populateAppsflyerId,
            populateAppInstallationId,
            populateAnalyticsAppInstanceId,
            populateAdvertisingId,
            deviceRegistrationFlags,
        )
    }

    /**
     * Builds the main presenter and its twenty-eight collaborators anew on each call; only the
     * Navigator comes from a shared provider, and the router is read from the global
     * NavigationRouters holder and null-checked as in ordersPresenter().
     */
    override fun storeMainPresenter(): StoreMainPresenter {
        val rxDispatcher = coreDependencies.rxDispatcher()
        dagger.internal.Preconditions.checkNotNullFromComponent(rxDispatcher)
        val schedulers = coreDependencies.schedulers()
        dagger.internal.Preconditions.checkNotNullFromComponent(schedulers)
        // The lifecycle observer handed to the presenter is a different core value from
        // appLifecycle(), which goes only to the promotions controller further down.
        val appLifecycleObserver = coreDependencies.appLifecycleObserver()
        dagger.internal.Preconditions.checkNotNullFromComponent(appLifecycleObserver)
        val router = NavigationRouters.router
        dagger.internal.Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable @Provides method")
        // The first call to this method builds the Navigator if nothing else has; later calls get
        // the same instance.
        val navigator = navigatorProvider.get()
        val applicationInfo = coreDependencies.applicationInfo()
        dagger.internal.Preconditions.checkNotNullFromComponent(applicationInfo)
        val authDataSource = domainDependencies.authDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(authDataSource)
        val observeAuthState = ObserveAuthState(authDataSource)
        val cartDataSource = domainDependencies.cartDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(cartDataSource)
        val observeCartProductsCount = ObserveCartProductsCount(cartDataSource)
        val catalogDataSource = domainDependencies.catalogDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(catalogDataSource)
        // getFavoritesContext() fetches its own auth, profile and catalog sources, separate from
        // the catalogDataSource passed to the presenter just above.
        val favoritesContext = getFavoritesContext()
        val appsflyerRegistrationSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(appsflyerRegistrationSource)
        val appsflyerIdentifiersSource = domainDependencies.deviceIdentifiersSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(appsflyerIdentifiersSource)
        val populateAppsflyerId = PopulateAppsflyerId(appsflyerRegistrationSource, appsflyerIdentifiersSource)
        val installationRegistrationSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(installationRegistrationSource)
        val installationIdentifiersSource = domainDependencies.deviceIdentifiersSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(installationIdentifiersSource)
        val populateAppInstallationId =
            PopulatePlatformAppInstallationId(installationRegistrationSource, installationIdentifiersSource)
        val analyticsRegistrationSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(analyticsRegistrationSource)
        val analyticsIdentifiersSource = domainDependencies.deviceIdentifiersSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(analyticsIdentifiersSource)
        val populateAnalyticsAppInstanceId =
            PopulatePlatformAnalyticsAppInstanceId(analyticsRegistrationSource, analyticsIdentifiersSource)
        val advertisingRegistrationSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(advertisingRegistrationSource)
        val advertisingIdentifiersSource = domainDependencies.deviceIdentifiersSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(advertisingIdentifiersSource)
        val populateAdvertisingId = PopulatePlatformAdvertisingId(advertisingRegistrationSource, advertisingIdentifiersSource)
        val pushRegistrationSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(pushRegistrationSource)
        val pushTokenSource = domainDependencies.pushTokenSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(pushTokenSource)
        val populatePushToken = PopulatePlatformPushToken(pushRegistrationSource, pushTokenSource)
        // Groups the same four populators as maybePopulateDeviceIdentifiers() plus the push-token
        // populator into one use case; the device-registration flags that method passes are not
        // given to this one.
        val populateCustomerDeviceIdentifiers = PopulateCustomerDeviceIdentifiers(
            populateAppsflyerId,
            populateAppInstallationId,
            populateAnalyticsAppInstanceId,
            populateAdvertisingId,
            populatePushToken,
        )
        // Reporting takes identifiers and analytics, while ObservePushToken gets its own
        // push-token source fetched separately from the one used for populating.
        val reportIdentifiersSource = domainDependencies.deviceIdentifiersSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(reportIdentifiersSource)
        val reportAnalytics = domainDependencies.analytics()
        val reportDeviceIdentifiers = ReportDeviceIdentifiers(reportIdentifiersSource, reportAnalytics)
        val observedPushTokenSource = domainDependencies.pushTokenSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(observedPushTokenSource)
        val observePushToken = ObservePushToken(observedPushTokenSource)
        val registrationEventsTracker = registrationEventsTracker()
        val notificationsAuthSource = domainDependencies.authDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(notificationsAuthSource)
        val notificationsRegistrationSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(notificationsRegistrationSource)
        val bindUserNotificationsIfNeed = BindUserNotificationsIfNeed(notificationsAuthSource, notificationsRegistrationSource)
        // Profile sync gets its own dispatcher, analytics, auth-state observer and two profile
        // readers, all distinct objects from the observeAuthState handed to the presenter
        // directly.
        val profileSyncDispatcher = coreDependencies.rxDispatcher()
        dagger.internal.Preconditions.checkNotNullFromComponent(profileSyncDispatcher)
        val profileSyncAnalytics = domainDependencies.analytics()
        val profileSyncAuthSource = domainDependencies.authDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(profileSyncAuthSource)
        val profileSyncAuthState = ObserveAuthState(profileSyncAuthSource)
        val profileSource = domainDependencies.profileDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(profileSource)
        val getProfile = GetProfile(profileSource)
        val observedProfileSource = domainDependencies.profileDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(observedProfileSource)
        val observeProfile = ObserveProfile(observedProfileSource)
        val syncCustomerProfile = SyncCustomerProfile(
            profileSyncDispatcher,
            profileSyncAnalytics,
            profileSyncAuthState,
            getProfile,
            observeProfile,
        )
        // Device-registration sync combines remote config, the observed registration flags,
        // employee auth and the employee profile source with the customer auth state, profile and
        // auth type; each of these is fetched here instead of being shared with the profile sync
        // above.
        val deviceSyncDispatcher = coreDependencies.rxDispatcher()
        dagger.internal.Preconditions.checkNotNullFromComponent(deviceSyncDispatcher)
        val remoteConfig = domainDependencies.remoteConfig()
        dagger.internal.Preconditions.checkNotNullFromComponent(remoteConfig)
        val deviceRegistrationFlags = domainDependencies.deviceRegistrationFlags()
        dagger.internal.Preconditions.checkNotNullFromComponent(deviceRegistrationFlags)
        val observeDeviceRegistrationFlags = ObserveDeviceRegistrationFlags(deviceRegistrationFlags)
        val employeeAuthDataSource = domainDependencies.employeeAuthDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(employeeAuthDataSource)
        val getEmployeeAuth = GetEmployeeAuth(employeeAuthDataSource)
        val employeeProfileDataSource = domainDependencies.employeeProfileDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(employeeProfileDataSource)
        val deviceSyncAuthSource = domainDependencies.authDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(deviceSyncAuthSource)
        val deviceSyncAuthState = ObserveAuthState(deviceSyncAuthSource)
        val deviceSyncProfileSource = domainDependencies.profileDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(deviceSyncProfileSource)
        val deviceSyncGetProfile = GetProfile(deviceSyncProfileSource)
        val authTypeSource = domainDependencies.authDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(authTypeSource)
        val getAuthType = GetAuthType(authTypeSource)
        val syncDeviceRegistration = SyncDeviceRegistration(
            deviceSyncDispatcher,
            remoteConfig,
            observeDeviceRegistrationFlags,
            getEmployeeAuth,
            employeeProfileDataSource,
            deviceSyncAuthState,
            deviceSyncGetProfile,
            getAuthType,
        )
        // Assisted orders take their own order source, and GetDeviceSettings reads from the
        // preferences storage fetched here directly from the domain dependencies.
        val assistedOrderSource = domainDependencies.orderDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(assistedOrderSource)
        val getAssistedOrders = GetAssistedOrders(assistedOrderSource)
        val analytics = domainDependencies.analytics()
        val preferencesStorage = domainDependencies.preferencesStorage()
        dagger.internal.Preconditions.checkNotNullFromComponent(preferencesStorage)
        val getDeviceSettings = GetDeviceSettings(preferencesStorage)
        // ObserveRegistrationState and IsRegistrationCompleted each take a separate
        // registrationDataSource() fetch, while GetRegistrationSettings reads
        // registrationSettings().
        val registrationStateSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(registrationStateSource)
        val observeRegistrationState = ObserveRegistrationState(registrationStateSource)
        val registrationSettings = domainDependencies.registrationSettings()
        dagger.internal.Preconditions.checkNotNullFromComponent(registrationSettings)
        val getRegistrationSettings = GetRegistrationSettings(registrationSettings)
        val registrationCompletedSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(registrationCompletedSource)
        val isRegistrationCompleted = IsRegistrationCompleted(registrationCompletedSource)
        val promotionsSource = domainDependencies.promotionDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(promotionsSource)
        val getPromotions = GetPromotions(promotionsSource)
        val promotionsDispatcher = coreDependencies.rxDispatcher()
        dagger.internal.Preconditions.checkNotNullFromComponent(promotionsDispatcher)
        // The promotion source is fetched three times: for GetPromotions, for the controller
        // directly and for the banner use case the controller also receives, along with its own
        // dispatcher and the app lifecycle.
        val controllerPromotionSource = domainDependencies.promotionDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(controllerPromotionSource)
        val bannersPromotionSource = domainDependencies.promotionDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(bannersPromotionSource)
        val getPromotionBanners = GetPromotionBanners(bannersPromotionSource)
        val appLifecycle = coreDependencies.appLifecycle()
        dagger.internal.Preconditions.checkNotNullFromComponent(appLifecycle)
        val promotionsController =
            PromotionsController(promotionsDispatcher, controllerPromotionSource, getPromotionBanners, appLifecycle)
        val autoLoginDispatcher = coreDependencies.rxDispatcher()
        dagger.internal.Preconditions.checkNotNullFromComponent(autoLoginDispatcher)
        val autoLoginAuthSource = domainDependencies.authDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(autoLoginAuthSource)
        val tokenApplicationInfo = coreDependencies.applicationInfo()
        dagger.internal.Preconditions.checkNotNullFromComponent(tokenApplicationInfo)
        val tokenAuthSource = domainDependencies.authDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(tokenAuthSource)
        val resetCatalogSource = domainDependencies.catalogDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(resetCatalogSource)
        val resetCartSource = domainDependencies.cartDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(resetCartSource)
        val resetCatalogAndCart = ResetCatalogAndCart(resetCatalogSource, resetCartSource)
        val tokenProfileSource = domainDependencies.profileDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(tokenProfileSource)
        val basketDataSource = domainDependencies.basketDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(basketDataSource)
        // AuthCustomerWithToken takes application info, an auth source, a catalog-and-cart reset,
        // a profile source and the basket source; AutoLogin receives it alongside a separate
        // dispatcher and auth source, so the auto-login path holds its own copies of these
        // dependencies.
        val authCustomerWithToken = AuthCustomerWithToken(
            tokenApplicationInfo,
            tokenAuthSource,
            resetCatalogAndCart,
            tokenProfileSource,
            basketDataSource,
        )
        val autoLogin = AutoLogin(autoLoginDispatcher, autoLoginAuthSource, authCustomerWithToken)
        val permissionsRepository = domainDependencies.permissionsRepository()
        val appEventBus = domainDependencies.appEventBus()
        dagger.internal.Preconditions.checkNotNullFromComponent(appEventBus)
        return StoreMainPresenter(
            rxDispatcher,
            schedulers,
            appLifecycleObserver,
            router,
            navigator,
            applicationInfo,
            observeAuthState,
            observeCartProductsCount,
            catalogDataSource,
            favoritesContext,
            populateCustomerDeviceIdentifiers,
            reportDeviceIdentifiers,
            observePushToken,
            registrationEventsTracker,
            bindUserNotificationsIfNeed,
            syncCustomerProfile,
            syncDeviceRegistration,
            getAssistedOrders,
            analytics,
            getDeviceSettings,
            observeRegistrationState,
            getRegistrationSettings,
            isRegistrationCompleted,
            getPromotions,
            promotionsController,
            autoLogin,
            permissionsRepository,
            appEventBus,
        )
    }

    override fun mainFactory(): MainComponent.Factory {
        return mainFactoryInstance.get() as MainComponent.Factory
    }

    /**
     * Declared without override, so it is not part of CustomerGraph and callers need the concrete
     * CustomerComponent; builds a fresh presenter from registration completion, the global router
     * and remote config.
     */
    fun registrationStartPresenter(): RegistrationStartPresenter {
        val registrationDataSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(registrationDataSource)
        val isRegistrationCompleted = IsRegistrationCompleted(registrationDataSource)
        val router = NavigationRouters.router
        dagger.internal.Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable @Provides method")
        val remoteConfig = domainDependencies.remoteConfig()
        dagger.internal.Preconditions.checkNotNullFromComponent(remoteConfig)
        return RegistrationStartPresenter(isRegistrationCompleted, router, remoteConfig)
    }

    /**
     * Also outside CustomerGraph; the three registration use cases each get their own
     * registrationDataSource() fetch, and the router and application info are read on every call.
     */
    fun registrationFlowPresenter(): RegistrationFlowPresenter {
        val completedSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(completedSource)
        val isRegistrationCompleted = IsRegistrationCompleted(completedSource)
        val stepSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(stepSource)
        val saveRegistrationStep = SaveRegistrationStep(stepSource)
        val resetSource = domainDependencies.registrationDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(resetSource)
        val resetRegistration = ResetRegistration(resetSource)
        val router = NavigationRouters.router
        dagger.internal.Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable @Provides method")
        val applicationInfo = coreDependencies.applicationInfo()
        dagger.internal.Preconditions.checkNotNullFromComponent(applicationInfo)
        return RegistrationFlowPresenter(isRegistrationCompleted, saveRegistrationStep, resetRegistration, router, applicationInfo)
    }

    /**
     * The app's presenter, built once per call from the domain's session sources; the view is
     * the application, which the core dependencies hand out as the context.
     */
    fun appPresenter(): AppContract {
        // A new AppPresenter per call; SessionUseCase is built inline around the checked auth data
        // source, beside the customer logout, common data source and analytics.
        val schedulers = coreDependencies.schedulers()
        dagger.internal.Preconditions.checkNotNullFromComponent(schedulers)
        val authDataSource = domainDependencies.authDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(authDataSource)
        val customerLogout = domainDependencies.customerLogout()
        dagger.internal.Preconditions.checkNotNullFromComponent(customerLogout)
        val commonDataSource = domainDependencies.commonDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(commonDataSource)
        val analytics = domainDependencies.analytics()
        // The application context must implement AppView; otherwise this cast throws
        // ClassCastException when the presenter is requested.
        val view = coreDependencies.context().applicationContext as AppView
        return AppPresenter(schedulers, SessionUseCase(authDataSource), customerLogout, commonDataSource, analytics, view)
    }

    /**
     * One storage for the whole graph, so every UI-aware client of the activity numbers its
     * requests from the same counter.
     */
    private val componentIds: ComponentIdStorage by lazy { ComponentIdStorage() }

    /**
     * The first call creates the storage; Kotlin's default lazy is synchronized, so concurrent
     * first calls still get one instance, and every later call returns that instance.
     */
    fun componentIdStorage(): ComponentIdStorage = componentIds

    /**
     * The region the customer picked, or null before one was picked.
     */
    fun selectedRegion(): GeoArea? {
        // Asks the auth source on each call, so the result reflects the region stored at that
        // moment; nothing is cached in the component.
        val authDataSource = domainDependencies.authDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(authDataSource)
        return authDataSource.getRegion()
    }

    /**
     * The domain's location settings resolver is the coordinator whose resolution requests the
     * activity carries out.
     */
    fun uiAwareLocation(): LocationResolvableCoordinator {
        val resolver = domainDependencies.locationSettingsResolver()
        dagger.internal.Preconditions.checkNotNullFromComponent(resolver)
        // The cast requires the domain's resolver to implement LocationResolvableCoordinator and
        // throws ClassCastException otherwise.
        return resolver as LocationResolvableCoordinator
    }

    /**
     * AppsFlyer's deep links go to the app's navigation events like any other link; lookups that
     * found nothing are dropped.
     */
    fun deepLinkListener(): DeepLinkListener = DeepLinkListener { result ->
        val link = result.deepLink?.deepLinkValue
        // Both conditions are needed: a FOUND result whose deepLinkValue is null is dropped, as
        // are NOT_FOUND and ERROR results. For example, FOUND with the value "promo" reaches the
        // router as Uri.parse("promo") tagged APPSFLYER_SOURCE; Uri.parse does not validate, so
        // any non-null string is forwarded.
        if (result.status == DeepLinkResult.Status.FOUND && link != null) {
            NavigationRouters.router.handleDeepLink(Uri.parse(link), APPSFLYER_SOURCE)
        }
    }

    /**
     * The link the app was installed from (install referrer) opens like any other deep link.
     */
    fun installTracker(): InstallTracker = object : InstallTracker {
        // Every URI passed to handle is forwarded without filtering, unlike the deep-link listener
        // above, which checks status and null; the router is read from NavigationRouters at call
        // time.
        override fun handle(uri: Uri) {
            NavigationRouters.router.handleDeepLink(uri, INSTALL_REFERRER_SOURCE)
        }
    }

    /**
     * Builds a new GetFavoritesContext per call, fetching and null-checking the auth, profile and
     * catalog sources in that order, so a null auth source fails before the other two are asked
     * for.
     */
    fun getFavoritesContext(): GetFavoritesContext {
        val authDataSource = domainDependencies.authDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(authDataSource)
        val profileDataSource = domainDependencies.profileDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(profileDataSource)
        val catalogDataSource = domainDependencies.catalogDataSource()
        dagger.internal.Preconditions.checkNotNullFromComponent(catalogDataSource)
        return GetFavoritesContext(authDataSource, profileDataSource, catalogDataSource)
    }

    /**
     * Each provider asks the dependencies again on every get() and keeps nothing, so it returns
     * whatever they give at that moment. The value passes through dagger.internal.Preconditions.checkNotNullFromComponent before being returned.
     */
    class ProfileDataSourceProvider(val dependencies: DomainDependencies) : dagger.internal.Provider<ProfileDataSource> {
        override fun get(): ProfileDataSource {
            val profileDataSource = dependencies.profileDataSource()
            dagger.internal.Preconditions.checkNotNullFromComponent(profileDataSource)
            return profileDataSource
        }
    }

    class AuthDataSourceProvider(val dependencies: DomainDependencies) : dagger.internal.Provider<AuthDataSource> {
        override fun get(): AuthDataSource {
            val authDataSource = dependencies.authDataSource()
            dagger.internal.Preconditions.checkNotNullFromComponent(authDataSource)
            return authDataSource
        }
    }

    class ApplicationInfoProvider(val dependencies: CoreDependencies) : dagger.internal.Provider<ApplicationInfo> {
        override fun get(): ApplicationInfo {
            val applicationInfo = dependencies.applicationInfo()
            dagger.internal.Preconditions.checkNotNullFromComponent(applicationInfo)
            return applicationInfo
        }
    }

    /**
     * The same core context reaches the settings resources, card resources, catalog context
     * factory, session notifier, main delegate and navigator through this provider's get().
     */
    class ContextProvider(val dependencies: CoreDependencies) : dagger.internal.Provider<Context> {
        override fun get(): Context {
            val context = dependencies.context()
            dagger.internal.Preconditions.checkNotNullFromComponent(context)
            return context
        }
    }

    /**
     * Feeds both add-to-cart factories and the customer-data reset in init.
     */
    class RxDispatcherProvider(val dependencies: CoreDependencies) : dagger.internal.Provider<RxDispatcher> {
        override fun get(): RxDispatcher {
            val rxDispatcher = dependencies.rxDispatcher()
            dagger.internal.Preconditions.checkNotNullFromComponent(rxDispatcher)
            return rxDispatcher
        }
    }

    class CatalogDataSourceProvider(val dependencies: DomainDependencies) : dagger.internal.Provider<CatalogDataSource> {
        override fun get(): CatalogDataSource {
            val catalogDataSource = dependencies.catalogDataSource()
            dagger.internal.Preconditions.checkNotNullFromComponent(catalogDataSource)
            return catalogDataSource
        }
    }

    class CartDataSourceProvider(val dependencies: DomainDependencies) : dagger.internal.Provider<CartDataSource> {
        override fun get(): CartDataSource {
            val cartDataSource = dependencies.cartDataSource()
            dagger.internal.Preconditions.checkNotNullFromComponent(cartDataSource)
            return cartDataSource
        }
    }

    /**
     * Returns getCompany() exactly as received, without the dagger.internal.Preconditions.checkNotNullFromComponent step most other providers
     * apply.
     */
    class GetCompanyProvider(val dependencies: DomainDependencies) : dagger.internal.Provider<GetCompany> {
        override fun get(): GetCompany {
            return dependencies.getCompany()
        }
    }

    class EmployeeProfileDataSourceProvider(val dependencies: DomainDependencies) : dagger.internal.Provider<EmployeeProfileDataSource> {
        override fun get(): EmployeeProfileDataSource {
            val employeeProfileDataSource = dependencies.employeeProfileDataSource()
            dagger.internal.Preconditions.checkNotNullFromComponent(employeeProfileDataSource)
            return employeeProfileDataSource
        }
    }

    class BasketDataSourceProvider(val dependencies: DomainDependencies) : dagger.internal.Provider<BasketDataSource> {
        override fun get(): BasketDataSource {
            val basketDataSource = dependencies.basketDataSource()
            dagger.internal.Preconditions.checkNotNullFromComponent(basketDataSource)
            return basketDataSource
        }
    }

    class ReferralSettingsProvider(val dependencies: CoreDependencies) : dagger.internal.Provider<ReferralSettings> {
        override fun get(): ReferralSettings {
            val referralSettings = dependencies.referralSettings()
            dagger.internal.Preconditions.checkNotNullFromComponent(referralSettings)
            return referralSettings
        }
    }

    /**
     * Named for remote config but typed as CommonDataSource and backed by
     * remoteConfigDataSource(); its only use is the analytics configuration delegate in init.
     */
    class RemoteConfigDataSourceProvider(val dependencies: DomainDependencies) :
        dagger.internal.Provider<ru.dalvoza.data.common.CommonDataSource> {
        override fun get(): ru.dalvoza.data.common.CommonDataSource {
            val remoteConfig = dependencies.remoteConfigDataSource()
            dagger.internal.Preconditions.checkNotNullFromComponent(remoteConfig)
            return remoteConfig
        }
    }

    class PreferencesStorageProvider(val dependencies: DomainDependencies) : dagger.internal.Provider<PreferencesStorage> {
        override fun get(): PreferencesStorage {
            val preferencesStorage = dependencies.preferencesStorage()
            dagger.internal.Preconditions.checkNotNullFromComponent(preferencesStorage)
            return preferencesStorage
        }
    }

    class SchedulersProvider(val dependencies: CoreDependencies) : dagger.internal.Provider<RxSchedulers> {
        override fun get(): RxSchedulers {
            val schedulers = dependencies.schedulers()
            dagger.internal.Preconditions.checkNotNullFromComponent(schedulers)
            return schedulers
        }
    }

    class AppEventBusProvider(val dependencies: DomainDependencies) : dagger.internal.Provider<AppEventBus> {
        override fun get(): AppEventBus {
            val appEventBus = dependencies.appEventBus()
            dagger.internal.Preconditions.checkNotNullFromComponent(appEventBus)
            return appEventBus
        }
    }

    class LocalStorageProvider(val dependencies: DomainDependencies) : dagger.internal.Provider<LocalStorage> {
        override fun get(): LocalStorage {
            val localStorage = dependencies.localStorage()
            dagger.internal.Preconditions.checkNotNullFromComponent(localStorage)
            return localStorage
        }
    }

    class RegistrationDataSourceProvider(val dependencies: DomainDependencies) : dagger.internal.Provider<RegistrationDataSource> {
        override fun get(): RegistrationDataSource {
            val registrationDataSource = dependencies.registrationDataSource()
            dagger.internal.Preconditions.checkNotNullFromComponent(registrationDataSource)
            return registrationDataSource
        }
    }

    /**
     * Returns analytics() exactly as received, without the dagger.internal.Preconditions.checkNotNullFromComponent step.
     */
    class AnalyticsProvider(val dependencies: DomainDependencies) : dagger.internal.Provider<Analytics> {
        override fun get(): Analytics {
            return dependencies.analytics()
        }
    }

    class InAppUpdaterProvider(val dependencies: DomainDependencies) : dagger.internal.Provider<InAppUpdater> {
        override fun get(): InAppUpdater {
            val updater = dependencies.inAppUpdater()
            dagger.internal.Preconditions.checkNotNullFromComponent(updater)
            return updater
        }
    }

    /**
     * MainScreenConfig comes from the app dependencies, not the domain ones, and is returned
     * without a null check.
     */
    class MainScreenConfigProvider(val dependencies: AppDependencies) : dagger.internal.Provider<MainScreenConfig> {
        override fun get(): MainScreenConfig {
            return dependencies.mainScreenConfig()
        }
    }

    /**
     * Returns permissionsRepository() exactly as received, without the dagger.internal.Preconditions.checkNotNullFromComponent step.
     */
    class PermissionsRepositoryProvider(val dependencies: DomainDependencies) : dagger.internal.Provider<PermissionsRepository> {
        override fun get(): PermissionsRepository {
            return dependencies.permissionsRepository()
        }
    }

    /**
     * Each string is passed as the second argument of handleDeepLink, one per entry point, so the
     * router receives which path a link arrived by; renaming one changes what the router is given.
     */
    private companion object {
        const val APPSFLYER_SOURCE = "appsflyer"
        const val INSTALL_REFERRER_SOURCE = "install_referrer"
    }
}
