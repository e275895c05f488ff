package employeedata

/**
 * The employee side's domain graph. The application assigns each provider in turn while it builds
 * the graph; later factories read some of them back. The nested Get*Provider classes read one value
 * of the employee data graph on every get().
 */
class EmployeeDomainComponent {
    lateinit var apiProvider: dagger.internal.Provider<out retrofit2.Retrofit>

    lateinit var schedulersProvider: dagger.internal.Provider<out ru.dalvoza.core.rx.RxSchedulers>

    lateinit var errorMapperProvider: dagger.internal.Provider<out ru.dalvoza.data.network.Network>

    lateinit var userStorageProvider: dagger.internal.Provider<out ru.dalvoza.data.storage.KeyValueStorage>

    lateinit var authRepositoryProvider: dagger.internal.Provider<out ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource>

    lateinit var profileStorageProvider: dagger.internal.Provider<out android.content.SharedPreferences>

    lateinit var profileRepositoryProvider: dagger.internal.Provider<out ru.dalvoza.domain.profile.employee.EmployeeProfileDataSource>

    lateinit var stateStoreProvider: dagger.internal.Provider<*>

    lateinit var configProvider: dagger.internal.Provider<out app.buildvars.BuildConfig>

    lateinit var analyticsProvider: dagger.internal.Provider<out ru.dalvoza.analytics.AnalyticsTracker>

    lateinit var shopRepositoryProvider: dagger.internal.Provider<out ru.dalvoza.domain.shop.ShopsDataSource>

    lateinit var mainRepositoryProvider: dagger.internal.Provider<*>

    lateinit var tasksRepositoryProvider: dagger.internal.Provider<*>

    lateinit var ordersRepositoryProvider: dagger.internal.Provider<*>

    lateinit var paymentRepositoryProvider: dagger.internal.Provider<*>

    lateinit var notificationsRepositoryProvider: dagger.internal.Provider<*>

    lateinit var regionStorageProvider: dagger.internal.Provider<out ru.dalvoza.data.auth.RegionHolder>

    lateinit var settingsRepositoryProvider: dagger.internal.Provider<*>

    lateinit var chatRepositoryProvider: dagger.internal.Provider<*>

    lateinit var deliveryRepositoryProvider: dagger.internal.Provider<*>

    lateinit var scheduleRepositoryProvider: dagger.internal.Provider<*>

    lateinit var returnsRepositoryProvider: dagger.internal.Provider<*>

    lateinit var statisticsRepositoryProvider: dagger.internal.Provider<*>

    lateinit var inventoryRepositoryProvider: dagger.internal.Provider<*>

    lateinit var regionRepositoryProvider: dagger.internal.Provider<*>

    lateinit var sessionRepositoryProvider: dagger.internal.Provider<*>

    /** The employee API client. */
    class GetApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<retrofit2.Retrofit> {
        override fun get(): retrofit2.Retrofit = component.retrofit()
    }

    /** The device's platform services type. */
    class GetDeviceInfoProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<platform.PlatformServicesProvider> {
        override fun get(): platform.PlatformServicesProvider = component.platformServicesProvider()
    }

    class GetTokenStorageProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<app.di.TokenStorage> {
        override fun get(): app.di.TokenStorage = component.tokenStorage()
    }

    class GetAuthApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<ru.dalvoza.data.auth.employee.EmployeeAuthApi> {
        override fun get(): ru.dalvoza.data.auth.employee.EmployeeAuthApi = component.api(ru.dalvoza.data.auth.employee.EmployeeAuthApi::class.java)
    }

    class GetSchedulersProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<ru.dalvoza.core.rx.RxSchedulers> {
        override fun get(): ru.dalvoza.core.rx.RxSchedulers = component.schedulers()
    }

    class GetAppInfoProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<app.buildvars.BuildConfig> {
        override fun get(): app.buildvars.BuildConfig = component.applicationInfo()
    }

    class GetCredentialsStorageProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<ru.dalvoza.data.auth.AuthStateStore> {
        override fun get(): ru.dalvoza.data.auth.AuthStateStore = component.authStateStore()
    }

    /** Where the device's push token registration is kept. */
    class GetPushTokenProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<ru.dalvoza.data.registration.DeviceRegistrationStorage> {
        override fun get(): ru.dalvoza.data.registration.DeviceRegistrationStorage = component.deviceRegistrationStorage()
    }

    /** Runs requests and maps their failures to the app's errors. */
    class GetErrorMapperProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<ru.dalvoza.data.network.Network> {
        override fun get(): ru.dalvoza.data.network.Network = component.network()
    }

    class GetUserStorageProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<ru.dalvoza.data.storage.KeyValueStorage> {
        override fun get(): ru.dalvoza.data.storage.KeyValueStorage = component.storage()
    }

    class GetProfileStorageProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<android.content.SharedPreferences> {
        override fun get(): android.content.SharedPreferences = component.sharedPreferences()
    }

    class GetProfileApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<app.profile.ProfileApi> {
        override fun get(): app.profile.ProfileApi = component.api(app.profile.ProfileApi::class.java)
    }

    class GetConfigProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<app.buildvars.BuildConfig> {
        override fun get(): app.buildvars.BuildConfig = component.applicationInfo()
    }

    /** The application's analytics tracker, read when asked. */
    class GetAnalyticsProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<ru.dalvoza.analytics.AnalyticsTracker> {
        override fun get(): ru.dalvoza.analytics.AnalyticsTracker = ru.dalvoza.data.profile.AnalyticsTrackerHolder.analyticsTracker
    }

    class GetShopApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<api.outlet.OutletApi> {
        override fun get(): api.outlet.OutletApi = component.api(api.outlet.OutletApi::class.java)
    }

    class GetTasksApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<retrofit2.Retrofit> {
        override fun get(): retrofit2.Retrofit = component.retrofit()
    }

    class GetOrdersApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<ru.dalvoza.data.order.OrderApi> {
        override fun get(): ru.dalvoza.data.order.OrderApi = component.api(ru.dalvoza.data.order.OrderApi::class.java)
    }

    class GetCatalogApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<ru.dalvoza.data.catalog.CatalogApi> {
        override fun get(): ru.dalvoza.data.catalog.CatalogApi = component.api(ru.dalvoza.data.catalog.CatalogApi::class.java)
    }

    class GetPaymentApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<ru.dalvoza.data.order.PaymentApi2> {
        override fun get(): ru.dalvoza.data.order.PaymentApi2 = component.api(ru.dalvoza.data.order.PaymentApi2::class.java)
    }

    class GetNotificationsApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<retrofit2.Retrofit> {
        override fun get(): retrofit2.Retrofit = component.retrofit()
    }

    class GetRegionStorageProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<ru.dalvoza.data.auth.RegionHolder> {
        override fun get(): ru.dalvoza.data.auth.RegionHolder = component.regionHolder()
    }

    /** Regions are served by the auth API. */
    class GetRegionApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<ru.dalvoza.data.auth.AuthApi> {
        override fun get(): ru.dalvoza.data.auth.AuthApi = component.api(ru.dalvoza.data.auth.AuthApi::class.java)
    }

    class GetLocaleProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<java.util.Locale> {
        override fun get(): java.util.Locale = component.locale()
    }

    class GetSettingsStorageProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<ru.dalvoza.data.storage.KeyValueStorage> {
        override fun get(): ru.dalvoza.data.storage.KeyValueStorage = component.storage()
    }

    class GetChatApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<retrofit2.Retrofit> {
        override fun get(): retrofit2.Retrofit = component.retrofit()
    }

    class GetDeliveryApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<retrofit2.Retrofit> {
        override fun get(): retrofit2.Retrofit = component.retrofit()
    }

    class GetScheduleApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<retrofit2.Retrofit> {
        override fun get(): retrofit2.Retrofit = component.retrofit()
    }

    class GetReturnsApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<retrofit2.Retrofit> {
        override fun get(): retrofit2.Retrofit = component.retrofit()
    }

    class GetStatisticsApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<retrofit2.Retrofit> {
        override fun get(): retrofit2.Retrofit = component.retrofit()
    }

    class GetInventoryApiProvider(val component: EmployeeDataComponent) : dagger.internal.Provider<retrofit2.Retrofit> {
        override fun get(): retrofit2.Retrofit = component.retrofit()
    }
}
