/*
 * Builds the customer app's object graph and starts the app in the main process, wiring feature
 * screens, data layers, push handling and analytics into process-wide holders. `onCreate` sets a
 * few global flags in every process, then returns early in any process that is not the main one.
 * In the main process, the first read of `presenter` forces the lazy `screenComponent`. That lazy
 * block builds the location, customer and employee data and domain graphs, the presentation, push
 * and customer components, and the analytics chain, and stores each in a static holder. `onCreate`
 * then registers every feature with the registry, sets global UI and resource singletons, attaches
 * activity lifecycle callbacks and starts the presenter.
 */
package ru.dalvoza.customer.presentation

import android.app.Application
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import app.galnorex.App
import analytics.di.AppDependencies
import app.core.CoreComponent
import appdeps.AppComponentImpl
import appdeps.CoreComponentImpl
import appdeps.AppModule
import appdeps.UiAwareDependenciesImpl
import appdi.CommonDataModule
import appdi.PresentationComponentHolder
import appdi.PresentationComponentImpl
import appdi.PresentationDependencies
import banners.BannersFeature
import bootstrap.Bootstrap
import com.appsflyer.AppsFlyerLib
import crash.CrashReporter
import customerdata.CustomerDataComponent
import customerdata.CustomerDomainComponent
import employeechat.ChatRepositoryFactory
import employeedata.EmployeeDataComponent
import employeedata.EmployeeDomainComponent
import employeemain.MainRepositoryFactory
import employeenotifications.NotificationsRepositoryFactory
import employeepayments.PaymentMapperFactory
import employeepayments.PaymentRepositoryFactory
import employeeprofile.ProfileRepositoryFactory
import employeeregion.RegionRepositoryFactory
import employeeschedule.ScheduleRepositoryFactory
import employeesettings.SettingsRepositoryFactory
import employeeshops.ShopRepositoryFactory
import employeestate.StateStoreFactory
import employeestatistics.StatisticsRepositoryFactory
import featuredeps.FeatureDependencies
import app.buildvars.FeatureRegistryHolder
import app.catalog.navigation.CatalogFragmentFactory
import features.SPayInitializer
import features.isDebug
import goods.GoodsFeature
import io.galnorex.NavigationActivity
import io.galnorex.feature.notifications.DefaultNotificationsPermissionDialogCreator
import java.lang.ref.WeakReference
import location.LocationComponent
import loyalty.LoyaltyFeature
import menu.MenuFeature
import pickuppoint.PickupPointScreenFactory
import promo.PromoFeature
import push.ReadPushUseCase
import pushdi.PushHandlerComponent
import pushdi.PushHandlerComponentHolder
import pushmodule.PushModule
import rawanalytics.CompositeRawAnalyticsTracker
import rawanalytics.RawAnalyticsTracker
import rawanalytics.RawAnalyticsTrackerAdapter
import resources.AndroidResourceSource
import resources.ResourceManager
import ru.dalvoza.AddressFeature
import ru.dalvoza.ApplicationFeature
import ru.dalvoza.AuthFeature
import ru.dalvoza.BaseFeature
import ru.dalvoza.BonusesFeature
import ru.dalvoza.CartFragmentFactory
import ru.dalvoza.CatalogFeature
import ru.dalvoza.ChatFeature
import ru.dalvoza.CheckoutFeature
import ru.dalvoza.DeliveryFeature
import ru.dalvoza.HomeNavigatorImpl
import ru.dalvoza.FavoritesRouterImpl
import ru.dalvoza.NotificationsFeature
import ru.dalvoza.OrdersFeature
import ru.dalvoza.PaymentFeature
import ru.dalvoza.ProductFeature
import codescanner.CustomerCodeScannerRouter
import ru.dalvoza.ProfileFeature
import ru.dalvoza.ReviewFeature
import ru.dalvoza.SPayAuthFeature
import ru.dalvoza.SearchFeature
import ru.dalvoza.SettingsFeature
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.CompositeAnalyticsTracker
import ru.dalvoza.analytics.DefaultAnalyticsTracker
import ru.dalvoza.analytics.FirebaseAnalyticsSettingsTracker
import ru.dalvoza.analytics.FirebaseAnalyticsTracker
import ru.dalvoza.analytics.InternalAnalyticsTracker
import ru.dalvoza.analytics.DalvozaAnalytics
import ru.dalvoza.analytics.configuration.RemoteConfigAnalyticsConfigurationProvider
import ru.dalvoza.analytics.data.AnalyticsDataFactory
import ru.dalvoza.analytics.data.ConsumerAdapter
import ru.dalvoza.analytics.install.AnalyticsInstallTracker
import ru.dalvoza.analytics.install.InstallReferrerTracking
import ru.dalvoza.analytics.install.InstallTracker
import ru.dalvoza.analytics.logger.LoggingRawAnalyticsTracker
import ru.dalvoza.core.rx.DefaultRxSchedulers
import ru.dalvoza.customer.presentation.di.CustomerComponent
import ru.dalvoza.customer.presentation.di.NetworkIntegratorDependenciesImpl
import ru.dalvoza.customer.presentation.di.NetworkSettingsDependenciesImpl
import ru.dalvoza.customer.presentation.di.DalvozaAnalyticsDependenciesImpl
import ru.dalvoza.customer.presentation.main.ActivityTracker
import ru.dalvoza.data.auth.AuthSessionFactory
import ru.dalvoza.data.auth.employee.EmployeeAuthRepositoryFactory
import ru.dalvoza.data.common.StoreFactoryModule
import ru.dalvoza.data.di.common.CommonDataComponent
import ru.dalvoza.data.di.common.PersistentDataFactory
import ru.dalvoza.data.di.common.PreferenceFactory
import ru.dalvoza.data.di.common.StorageModule
import ru.dalvoza.data.network.NetworkSettings
import ru.dalvoza.data.order.OrderRepositoryFactory
import ru.dalvoza.data.order.OrderServiceFactory
import ru.dalvoza.data.profile.AnalyticsTrackerHolder
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.di.AppScreenDependencies
import ru.dalvoza.di.PushInjector
import ru.dalvoza.platform.di.PlatformServicesInjectorImpl
import ru.dalvoza.presentation.base.extension.isMainProcess
import ru.dalvoza.presentation.base.navigation.NavigationRouter
import ru.dalvoza.presentation.notification.deferred.DeferredNotificationDialogs
import ru.dalvoza.presentation.push.AppPushHandler
import ru.dalvoza.presentation.push.PushHandlers
import ru.dalvoza.region.select.RegionScreenFactoryImpl
import shared.AnalyticsProviderDependenciesImpl
import shared.DeliveryRepositoryFactory
import customerdi.CustomerModule
import presentationdi.NavigatorModule
import presentationdi.RouterModule
import shared.ShopInteractorFactory
import shared.TasksRepositoryFactory
import shops.ShopsFeature
import shopstype.ShopsTypeHolder
import splash.SplashFeature
import spay.sdk.SPaySdkApp
import spay.sdk.api.SPayStage
import startup.PushManagerImpl
import app.support.StartComponentHolder
import stories.StoriesFeature
import support.SupportFeature
import uiflags.UiFlags
import ru.dalvoza.WebNavigatorImpl
import widgetdeps.WidgetDependencies

/**
 * Abstract base for the application class. `onCreate` and `initSPay` both cast `this` to `App`, so
 * the concrete subclass must also be an `App`, or the cast throws `ClassCastException`.
 */
abstract class CustomerApp : Application(), AppView, SPayInitializer {
    /**
     * Reading this value builds the whole `screenComponent` graph on first access, because the
     * presenter comes from that component. In `onCreate` the first read is the `onAppCreate()`
     * call, which runs before `INSTANCE` is assigned.
     */
    val presenter: Lazy<AppContract> = lazy { screenComponent.value.appPresenter() }

    /**
     * Wraps the same presenter instance, so the lifecycle callbacks and `onCreate` report to one
     * presenter. It is registered near the end of `onCreate`.
     */
    val activityCounter: Lazy<ru.dalvoza.customer.presentation.AppLifecycleCallbacks> = lazy {
        AppLifecycleCallbacks(presenter.value)
    }

    /**
     * Supplied by the subclass. The graph build calls it to get platform services and, after push
     * setup, to inject the push component.
     */
    abstract fun platformServicesInjector(): PlatformServicesInjectorImpl

    override fun onCreate() {
        // Runs before `super.onCreate()` and before the main-process check, so every process gets
        // the shops type.
        ShopsTypeHolder.shopsType = (this as App).applicationInfo.shopsType

        super.onCreate()
        // WebView content debugging is turned on only when both hold, for example a debug build
        // running in its main process. A debug build in a secondary process skips it.
        if (isDebug(applicationInfo) && isMainProcess()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // Secondary processes stop here. They get no object graph, no feature registry and no
        // lifecycle callbacks, and `INSTANCE` stays unset, so `ComponentAccessor` must not be used
        // from them.
        if (!isMainProcess()) {
            return
        }

        // `restartApp` calls this lambda to build its launch intent, so a restart always opens
        // `NavigationActivity`.
        StartComponentHolder.getStartComponent = { context: Context -> Intent(context, NavigationActivity::class.java) }

        // First read of `presenter`, which builds the entire lazy `screenComponent` graph here.
        // Code inside that lazy block must not read `INSTANCE` or `ComponentAccessor`, because the
        // `lateinit` field is still unset and would throw `UninitializedPropertyAccessException`.
        presenter.value.onAppCreate()

        // From here on, `ComponentAccessor.component` can reach the graph built above.
        INSTANCE = this

        Bootstrap.init(this)
        // Installed after the graph is built, so it does not cover Rx errors raised while
        // `screenComponent` was being created.
        setupRxErrorHandler()

        // The tracker starts with an empty weak reference, meaning no current activity, and
        // registers itself with the application.
        val activityTracker = ActivityTracker()
        activityTracker.activity = WeakReference(null)
        activityTracker.register(this)
        // One navigator instance is shared by the auth screen navigation,
        // `CustomerNavigationFeature` and the review navigation. All three therefore route through
        // the same `NavigationRouter`.
        val authNavigation = CustomerNavigator(NavigationRouter)
        // Inside this `with` block, a bare `this` refers to the registry, not the application.
        // Entries mix object singletons, such as `StoriesFeature`, with new instances that receive
        // their navigation helpers through constructors.
        with(FeatureRegistryHolder.registry) {
            register(BaseFeature())
            register(HomeNavigatorImpl)
            register(RegionScreenFactoryImpl(RegionSelectNavigation()))
            register(ProfileFeature(ProfileNavigation()))
            register(SplashFeature(SplashNavigation(), OnboardingNavigation()))
            register(AuthFeature(AuthNavigation(), AuthScreenNavigation(authNavigation)))
            register(CatalogFeature())
            register(CatalogFragmentFactory(SearchFeatureConfig(), SearchRevealCoordinator()))
            register(SearchFeature())
            register(BannersFeature())
            register(SPayAuthFeature(SPayAuthNavigation(this)))
            register(CheckoutFeature(CheckoutNavigation(), CheckoutOnboardingNavigation()))
            register(CartFragmentFactory())
            register(FavoritesRouterImpl(NoOpCatalogHost()))
            register(StoriesFeature)
            register(OrdersFeature)
            register(PromoFeature())
            register(DeliveryFeature())
            // The qualified `this@CustomerApp` is required so the feature receives the application
            // rather than the registry that is the `with` receiver.
            register(ApplicationFeature(this@CustomerApp))
            register(CustomerNavigationFeature(authNavigation))
            register(ChatFeature())
            register(PaymentFeature())
            register(CustomerCodeScannerRouter())
            register(app.codescanner.presentation.ScannerFragmentFactoryImpl())
            register(ProductFeature())
            register(AddressFeature())
            register(GoodsFeature)
            register(LoyaltyFeature())
            register(SettingsFeature())
            register(ru.dalvoza.EditPersonNavigator)
            register(ReviewFeature(ReviewNavigation(authNavigation)))
            register(NotificationsFeature)
            register(SupportFeature)
            register(BonusesFeature)
            register(MenuFeature)
            register(CartFavoritesNavigator(AppCoordinator()))
            register(ru.dalvoza.UserDocumentsNavigator())
            register(ru.dalvoza.syrinix.router.ImportantDatesNavigator())
            register(WebNavigatorImpl())
            register(ShopsFeature)
            register(app.ui.catalog.CompanySwitcherProviderImpl)
            register(PickupPointScreenFactory)
            register(ru.dalvoza.ProblemFeatureImpl())
            register(DefaultNotificationsPermissionDialogCreator)
            register(app.review2.InAppReviewScreenFactoryImpl())
        }
        UiFlags.enabled = true

        if (isDebug(applicationInfo)) {
            // The Timber debug tree is planted only in debug builds, so release builds do not log
            // through it.
            timber.log.Timber.plant(timber.log.Timber.DebugTree())
        }

        // Process-wide resource access, backed by this application's Android resources.
        ResourceManager.instance =
            ResourceManager(AndroidResourceSource(this))

        registerActivityLifecycleCallbacks(CustomerLifecycleCallbacks(this))

        ViewStateSwitcherFactory.enabled = false

        // Registered after the other callbacks. It is the object built by the `activityCounter`
        // lazy, so it wraps the same presenter.
        registerActivityLifecycleCallbacks(activityCounter.value)
        // `start()` runs last, after features, resources and callbacks are in place. The presenter
        // itself was already created by the `onAppCreate()` call.
        presenter.value.start()
    }

    /**
     * The SDK stage depends only on the build's debug flag, while `isProduction` is passed through
     * unchanged. For example, a debug build called with `isProduction = true` initializes with
     * `SandboxRealBankApp` and `true`.
     */
    override fun initSPay(isProduction: Boolean) {
        val stage = if (isDebug((this as App).applicationInfo)) {
            SPayStage.SandboxRealBankApp
        } else {
            SPayStage.Prod
        }

        SPaySdkApp.getInstance().initialize(this, isProduction, stage)
    }

    // Sends Rx errors without a subscriber to the crash reporter and the log
    private fun setupRxErrorHandler() {
        // Each undelivered error goes first to the crash reporter and then to the log.
        val onError: (Throwable?) -> Unit = { e ->
            CrashReporter.instance.report(e!!)
            timber.log.Timber.e(e)
        }
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(ConsumerAdapter(0, onError))
    }

    /**
     * Builds the app's dependency graph once and yields the `CustomerComponent`, which is the
     * final expression of the block. Kotlin's default `lazy` is synchronized, so concurrent first
     * reads still run this block only once. As a side effect, it fills many static holders that
     * other code reads.
     */
    val screenComponent: Lazy<CustomerComponent> = lazy {
        val appInfo = (this as App).applicationInfo
        val context = applicationContext
        val pushManager = PushManagerImpl()
        // Shared by both data stacks, the location graph, presentation, push and analytics.
        val appDependencies = AppComponentImpl(AppModule(), context, appInfo, pushManager, DefaultRxSchedulers())
        // Published early because the local `pushHandlerComponent()` later reads it from
        // `AppDependencies.INSTANCE` rather than from the local variable.
        AppDependencies.INSTANCE = appDependencies

        val networkSettingsDependencies = NetworkSettingsDependenciesImpl(NetworkSettings())
        val networkIntegratorDependencies = NetworkIntegratorDependenciesImpl(this)
        platformServicesInjector()
        // The static field is set before `provideDependencies()` runs on the next line.
        PlatformServicesInjectorImpl.appDependencies = appDependencies
        val platformServices = platformServicesInjector().provideDependencies()

        val base = LocationComponent()
        // `DoubleCheck.provider` memoizes the wrapped provider. The location dependency is created
        // on the first `get()` and reused after that.
        base.locationProvider =
            dagger.internal.DoubleCheck.provider<Any>(
                ru.dalvoza.data.order.DependencyProvider(
                    LocationComponent.LocationEnableControllerProvider(platformServices),
                    LocationComponent.LocationPermissionControllerProvider(platformServices),
                    LocationComponent.CoroutineContextProvider(appDependencies),
                    1
                )
            )

        // Data ////////////////////////////////////////////////////////////////////////////////////

        val customerPersistentData = PersistentDataFactory.create(appDependencies, PreferenceFactory.Type.CUSTOMER)
        // Customer and employee get separate `CommonDataComponent`s. These share the same network
        // settings, integrator and platform services but use different persistent data (`CUSTOMER`
        // vs `EMPLOYEE` preferences), so their stored state stays apart.
        val customerCommonData = CommonDataComponent(
            CommonDataModule(),
            StorageModule(),
            appDependencies,
            customerPersistentData,
            networkSettingsDependencies,
            networkIntegratorDependencies,
            platformServices
        )
        val customerData = CustomerDataComponent(customerCommonData)
        // The customer domain is the only consumer of the location component built above.
        val customerDomain = CustomerDomainComponent(customerData, base)

        val employeePersistentData = PersistentDataFactory.create(appDependencies, PreferenceFactory.Type.EMPLOYEE)
        val employeeCommonData = CommonDataComponent(
            CommonDataModule(),
            StorageModule(),
            appDependencies,
            employeePersistentData,
            networkSettingsDependencies,
            networkIntegratorDependencies,
            platformServices
        )
        val employeeData = EmployeeDataComponent(employeeCommonData)

        // The employee domain is filled field by field instead of through a constructor. Any field
        // that a later factory reads from `employeeDomain` must be assigned above that read. For
        // example, `errorMapperProvider` is set here before `ProfileRepositoryFactory` reads it,
        // and `profileStorageProvider` is set before the notifications, settings, chat,
        // statistics, region and session factories.
        val employeeDomain = EmployeeDomainComponent()
        val apiProvider = EmployeeDomainComponent.GetApiProvider(employeeData)
        employeeDomain.apiProvider = apiProvider
        val deviceInfoProvider = EmployeeDomainComponent.GetDeviceInfoProvider(employeeData)
        val tokenStorageProvider = EmployeeDomainComponent.GetTokenStorageProvider(employeeData)
        val authApiProvider = EmployeeDomainComponent.GetAuthApiProvider(employeeData)
        val schedulersProvider = EmployeeDomainComponent.GetSchedulersProvider(employeeData)
        employeeDomain.schedulersProvider = schedulersProvider
        val appInfoProvider = EmployeeDomainComponent.GetAppInfoProvider(employeeData)
        val credentialsStorageProvider = EmployeeDomainComponent.GetCredentialsStorageProvider(employeeData)
        val pushTokenProvider = EmployeeDomainComponent.GetPushTokenProvider(employeeData)
        val errorMapperProvider = EmployeeDomainComponent.GetErrorMapperProvider(employeeData)
        employeeDomain.errorMapperProvider = errorMapperProvider
        val userStorageProvider = EmployeeDomainComponent.GetUserStorageProvider(employeeData)
        employeeDomain.userStorageProvider = userStorageProvider
        // The auth repository needs ten data-layer providers. The `DoubleCheck` wrapper makes it a
        // single shared instance for this graph.
        employeeDomain.authRepositoryProvider = dagger.internal.DoubleCheck.provider(
            EmployeeAuthRepositoryFactory(
                apiProvider,
                deviceInfoProvider,
                tokenStorageProvider,
                authApiProvider,
                schedulersProvider,
                appInfoProvider,
                credentialsStorageProvider,
                pushTokenProvider,
                errorMapperProvider,
                userStorageProvider
            )
        )
        val profileStorageProvider = EmployeeDomainComponent.GetProfileStorageProvider(employeeData)
        employeeDomain.profileStorageProvider = profileStorageProvider
        val profileApiProvider = EmployeeDomainComponent.GetProfileApiProvider(employeeData)
        employeeDomain.profileRepositoryProvider = dagger.internal.DoubleCheck.provider<ru.dalvoza.data.profile.employee.EmployeeProfileRepository>(
            ProfileRepositoryFactory(
                employeeDomain.errorMapperProvider,
                profileStorageProvider,
                employeeDomain.schedulersProvider,
                profileApiProvider,
                0
            )
        )
        // Every consumer gets the one store factory held by `StateStoreFactory.InstanceHolder`.
        employeeDomain.stateStoreProvider = dagger.internal.DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(StateStoreFactory.InstanceHolder.INSTANCE)
        employeeDomain.configProvider = EmployeeDomainComponent.GetConfigProvider(employeeData)
        employeeDomain.analyticsProvider = EmployeeDomainComponent.GetAnalyticsProvider(employeeData)
        val shopApiProvider = EmployeeDomainComponent.GetShopApiProvider(employeeData)
        val shopRepositoryProvider = dagger.internal.DoubleCheck.provider<shops.ShopsDataSource>(
            ShopRepositoryFactory(employeeDomain.schedulersProvider, shopApiProvider, employeeDomain.errorMapperProvider)
        )
        // The same memoized provider is stored on the domain and handed to
        // `ShopInteractorFactory`, so both see one shop repository instance.
        employeeDomain.shopRepositoryProvider = shopRepositoryProvider
        // Read back from the domain, so it is the provider assigned above.
        val userStorage = employeeDomain.userStorageProvider
        val shopInteractorFactory = ShopInteractorFactory(userStorage, shopRepositoryProvider)
        // Depends on the shop interactor, so it is built after the shop repository provider.
        employeeDomain.mainRepositoryProvider = dagger.internal.DoubleCheck.provider<ru.dalvoza.data.task.TaskRepository>(
            MainRepositoryFactory(
                employeeDomain.errorMapperProvider,
                employeeDomain.schedulersProvider,
                employeeDomain.configProvider,
                userStorage,
                employeeDomain.analyticsProvider,
                employeeDomain.apiProvider,
                shopInteractorFactory
            )
        )
        val tasksApiProvider = EmployeeDomainComponent.GetTasksApiProvider(employeeData)
        employeeDomain.tasksRepositoryProvider = dagger.internal.DoubleCheck.provider<shared.TasksRepository>(
            TasksRepositoryFactory(tasksApiProvider, employeeDomain.schedulersProvider, employeeDomain.errorMapperProvider)
        )
        val ordersApiProvider = EmployeeDomainComponent.GetOrdersApiProvider(employeeData)
        employeeDomain.ordersRepositoryProvider = dagger.internal.DoubleCheck.provider(
            OrderRepositoryFactory(employeeDomain.errorMapperProvider, employeeDomain.schedulersProvider, ordersApiProvider, 1)
        )
        val catalogApiProvider = EmployeeDomainComponent.GetCatalogApiProvider(employeeData)
        val paymentApiProvider = EmployeeDomainComponent.GetPaymentApiProvider(employeeData)
        // Payments use the analytics provider already assigned to the domain, and both the mapper
        // and the analytics factory share it.
        val analyticsProvider = employeeDomain.analyticsProvider
        val paymentMapperFactory = PaymentMapperFactory(paymentApiProvider, analyticsProvider)
        val paymentAnalyticsFactory = AnalyticsDataFactory(paymentApiProvider, analyticsProvider, 1)
        employeeDomain.paymentRepositoryProvider = dagger.internal.DoubleCheck.provider<employeepayments.PaymentRepository>(
            PaymentRepositoryFactory(employeeDomain.schedulersProvider, catalogApiProvider, paymentMapperFactory, paymentAnalyticsFactory)
        )
        val notificationsApiProvider = EmployeeDomainComponent.GetNotificationsApiProvider(employeeData)
        employeeDomain.notificationsRepositoryProvider = dagger.internal.DoubleCheck.provider<employeenotifications.NotificationsRepository>(
            NotificationsRepositoryFactory(
                employeeDomain.userStorageProvider,
                notificationsApiProvider,
                employeeDomain.profileStorageProvider,
                0
            )
        )
        val regionStorageProvider = EmployeeDomainComponent.GetRegionStorageProvider(employeeData)
        employeeDomain.regionStorageProvider = regionStorageProvider
        val regionApiProvider = EmployeeDomainComponent.GetRegionApiProvider(employeeData)
        val localeProvider = EmployeeDomainComponent.GetLocaleProvider(employeeData)
        val settingsStorageProvider = EmployeeDomainComponent.GetSettingsStorageProvider(employeeData)
        employeeDomain.settingsRepositoryProvider = dagger.internal.DoubleCheck.provider<employeesettings.SettingsRepository>(
            SettingsRepositoryFactory(
                employeeDomain.apiProvider,
                regionStorageProvider,
                employeeDomain.schedulersProvider,
                regionApiProvider,
                localeProvider,
                employeeDomain.errorMapperProvider,
                employeeDomain.userStorageProvider,
                settingsStorageProvider,
                employeeDomain.profileStorageProvider
            )
        )
        val chatApiProvider = EmployeeDomainComponent.GetChatApiProvider(employeeData)
        employeeDomain.chatRepositoryProvider = dagger.internal.DoubleCheck.provider<shipment.ShipmentRepository>(
            ChatRepositoryFactory(
                employeeDomain.errorMapperProvider,
                employeeDomain.schedulersProvider,
                chatApiProvider,
                employeeDomain.profileStorageProvider
            )
        )
        val deliveryApiProvider = EmployeeDomainComponent.GetDeliveryApiProvider(employeeData)
        employeeDomain.deliveryRepositoryProvider = dagger.internal.DoubleCheck.provider<shared.DeliveryRepository>(
            DeliveryRepositoryFactory(employeeDomain.errorMapperProvider, employeeDomain.schedulersProvider, deliveryApiProvider)
        )
        val scheduleApiProvider = EmployeeDomainComponent.GetScheduleApiProvider(employeeData)
        employeeDomain.scheduleRepositoryProvider = dagger.internal.DoubleCheck.provider<employeeschedule.ScheduleRepository>(
            ScheduleRepositoryFactory(
                employeeDomain.errorMapperProvider,
                employeeDomain.userStorageProvider,
                employeeDomain.schedulersProvider,
                scheduleApiProvider
            )
        )
        val returnsApiProvider = EmployeeDomainComponent.GetReturnsApiProvider(employeeData)
        // The same factory class as the orders repository, but it receives a different argument
        // order and a returns-specific API provider.
        employeeDomain.returnsRepositoryProvider = dagger.internal.DoubleCheck.provider(
            OrderRepositoryFactory(employeeDomain.schedulersProvider, returnsApiProvider, employeeDomain.errorMapperProvider, 2)
        )
        val statisticsApiProvider = EmployeeDomainComponent.GetStatisticsApiProvider(employeeData)
        employeeDomain.statisticsRepositoryProvider = dagger.internal.DoubleCheck.provider<employeestatistics.StatisticsRepository>(
            StatisticsRepositoryFactory(
                employeeDomain.schedulersProvider,
                statisticsApiProvider,
                employeeDomain.errorMapperProvider,
                employeeDomain.profileStorageProvider
            )
        )
        val inventoryApiProvider = EmployeeDomainComponent.GetInventoryApiProvider(employeeData)
        employeeDomain.inventoryRepositoryProvider = dagger.internal.DoubleCheck.provider(
            OrderServiceFactory(employeeDomain.schedulersProvider, inventoryApiProvider, employeeDomain.errorMapperProvider, 0)
        )
        employeeDomain.regionRepositoryProvider = dagger.internal.DoubleCheck.provider<employeeregion.RegionRepository>(
            RegionRepositoryFactory(employeeDomain.regionStorageProvider, employeeDomain.profileStorageProvider)
        )
        // Session state is derived from profile storage only.
        employeeDomain.sessionRepositoryProvider = dagger.internal.DoubleCheck.provider<Any>(AuthSessionFactory(employeeDomain.profileStorageProvider, 1))

        val uiAwareDependencies = UiAwareDependenciesImpl(platformServices, this)
        val analyticsProviderDependencies = AnalyticsProviderDependenciesImpl()
        // The presentation component is created only if the holder is still empty. If it was
        // already set, the existing instance is kept and the customer and employee domains built
        // in this call are not passed to it.
        if (!PresentationComponentHolder.isInitialized) {
            PresentationComponentHolder.INSTANCE = PresentationComponentImpl(
                appDependencies,
                customerDomain,
                employeeDomain,
                analyticsProviderDependencies,
                uiAwareDependencies
            )
            // The same object is published under three holders, so presentation and domain lookups
            // all resolve to one component.
            PresentationDependencies.INSTANCE = PresentationComponentHolder.INSTANCE
            domaindi.DomainComponent.ComponentHolder.instance = PresentationComponentHolder.INSTANCE
        }
        // Read from the holder so that the rest of the build uses whichever instance is actually
        // installed, new or pre-existing.
        val presentationComponent = PresentationComponentHolder.INSTANCE
        // The core graph that PushInjector (below) and the feature components read.
        val coreComponent = CoreComponentImpl(appDependencies, customerData, employeeDomain, presentationComponent, employeeData)
        CoreComponent.INSTANCE = coreComponent
        // The same graph as the app component that the screens read (region selection, home).
        app.di4.AppComponent.ComponentHolder.instance = coreComponent
        // The code scanner gets its own component, built on the core graph.
        scannerdi.CodeScannerComponentHolder.instance = scannerdi.CustomerCodeScannerComponent(coreComponent)

        // Creates the push handler component once and returns the shared instance
        fun pushHandlerComponent(): PushHandlerComponent {
            if (!PushHandlerComponentHolder.isInitialized) {
                val pushAppDependencies = AppDependencies.INSTANCE
                val pushPresentationDependencies = PresentationDependencies.INSTANCE
                PushHandlerComponentHolder.INSTANCE =
                    PushHandlerComponent(PushModule(), pushAppDependencies, pushPresentationDependencies)
            }
            return PushHandlerComponentHolder.INSTANCE
        }

        // Called twice, here and on the next line. The second call finds the holder initialized
        // and returns the same component.
        PushInjector.pushHandlerDependencies = pushHandlerComponent()
        val pushComponent = pushHandlerComponent()
        val pushContext = pushComponent.appDependencies.context()
        // Dagger's `checkNotNullFromComponent` throws if the component returns null. Each of the
        // three values is checked before it reaches `AppPushHandler`.
        dagger.internal.Preconditions.checkNotNullFromComponent(pushContext)
        val rxSchedulers = pushComponent.appDependencies.rxSchedulers()
        dagger.internal.Preconditions.checkNotNullFromComponent(rxSchedulers)
        val pushRepository = pushComponent.presentationDependencies.pushRepository()
        dagger.internal.Preconditions.checkNotNullFromComponent(pushRepository)
        // Push messages are then handled by a handler that marks pushes as read through the push
        // repository.
        PushHandlers.register(this, AppPushHandler(pushContext, rxSchedulers, ReadPushUseCase(pushRepository)))

        // Init deferred push dialog creator
        DeferredNotificationDialogs.init(this)

        // Runs after `PushInjector.pushHandlerDependencies` was assigned above, so the push
        // component it fetches is built on that shared push handler component.
        platformServicesInjector().inject(PushInjector.getPushComponent())

        // `appDependencies` fills two constructor slots. The component also reads the presentation
        // component and the UI-aware dependencies built above.
        val customerComponent = CustomerComponent(
            NavigatorModule(),
            RouterModule(),
            StoreFactoryModule(),
            CustomerModule(),
            appDependencies,
            presentationComponent,
            uiAwareDependencies,
            appDependencies
        )
        // The cast fails with `ClassCastException` if the component's analytics configuration
        // factory is any other type.
        val configurationProviderFactory =
            customerComponent.analyticsConfigurationFactory.get() as RemoteConfigAnalyticsConfigurationProvider.RemoteConfigFactory

        // Analytics ///////////////////////////////////////////////////////////////////////////////
        val appsFlyerDevKey = appInfo.appsFlyerDevKey
        // The attribution SDK is set up only when both the dev key and the OneLink domain are
        // present. If either is null, the whole block is skipped with no deep-link subscription.
        if (appsFlyerDevKey != null) {
            val oneLinkDomain = appInfo.oneLinkDomain
            if (oneLinkDomain != null) {
                val deepLinkListener = customerComponent.deepLinkListener()
                // The custom domain, debug logging and deep-link listener are configured before
                // `init`, which receives the dev key and this application.
                AppsFlyerLib.getInstance().run {
                    setOneLinkCustomDomain(oneLinkDomain)
                    setDebugLog(isDebug(appInfo))
                    subscribeForDeepLink(deepLinkListener)
                    setHost("", "appsflyersdk.com")
                    init(appsFlyerDevKey, null, this@CustomerApp)
                }
            }
        }

        // Every analytics logger call carries the `Analytics` tag.
        val analyticsLogger = appDependencies.loggerFactory().create(AnalyticsLoggerTag)

        // Raw events fan out to three sinks: the log, Firebase and the internal tracker.
        val rawTracker = CompositeRawAnalyticsTracker(
            listOf<RawAnalyticsTracker>(
                LoggingRawAnalyticsTracker(analyticsLogger),
                FirebaseAnalyticsTracker(),
                InternalAnalyticsTracker()
            )
        )
        // Event flow: a tracked event goes through this composite to the raw adapter, which
        // forwards to the three raw sinks above, and in parallel to the Firebase settings tracker.
        val eventTracker = CompositeAnalyticsTracker(
            listOf<AnalyticsTracker>(
                RawAnalyticsTrackerAdapter(rawTracker),
                FirebaseAnalyticsSettingsTracker()
            )
        )
        val analyticsStorage = customerData.storage()

        AnalyticsTrackerHolder.analyticsTracker = DefaultAnalyticsTracker(eventTracker, analyticsStorage, analyticsLogger)

        DalvozaAnalytics.dependencies = DalvozaAnalyticsDependenciesImpl(
            appDependencies,
            configurationProviderFactory,
            presentationComponent,
            customerComponent,
            customerData
        )

        // Register the install referrer for installation tracking.
        val authStorage = platformServices.authStorage()
        // Install events are reported both through the analytics chain and through the component's
        // own install tracker.
        val analyticsInstallTracker = AnalyticsInstallTracker(AnalyticsTrackerHolder.analyticsTracker)
        val installTracker = customerComponent.installTracker()
        // Starts install referrer tracking with the app's Rx schedulers and the platform auth
        // storage.
        InstallReferrerTracking.start(
            this,
            appDependencies.rxSchedulers(),
            authStorage,
            listOf<InstallTracker>(analyticsInstallTracker, installTracker)
        )

        // Feature /////////////////////////////////////////////////////////////////////////////////
        AppScreenDependencies.INSTANCE = customerComponent
        FeatureDependencies.INSTANCE = customerComponent
        WidgetDependencies.INSTANCE = customerComponent
        // The motivation view model factory is built from the customer component's settings
        // factory.
        ru.dalvoza.di.MotivationViewModelFactoryProvider.instance = ru.dalvoza.di.UserDocumentsComponent(customerComponent.settingsFactory())
        customerComponent
    }

    /**
     * Gives code without an application reference access to the graph. It reads `INSTANCE`, so it
     * works only in the main process after `onCreate` has assigned it. Otherwise the `lateinit`
     * read throws.
     */
    object ComponentAccessor {
        val component: CustomerComponent
            get() = INSTANCE.screenComponent.value
    }

    override fun restartApp() {
        // The intent comes from the lambda set in `onCreate`. `FLAG_ACTIVITY_NEW_TASK` is needed
        // to start an activity from the application context, and `FLAG_ACTIVITY_CLEAR_TASK`
        // removes the existing task so the app starts fresh.
        val intent = StartComponentHolder.getStartComponent.invoke(this)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }


    companion object {
        /**
         * Tag passed to the logger factory for the analytics logger.
         */
        private const val AnalyticsLoggerTag = "Analytics"

        /**
         * Assigned only in the main process, during `onCreate`, after the object graph has been
         * built.
         */
        lateinit var INSTANCE: CustomerApp
    }
}
