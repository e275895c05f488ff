/*
 * Holds the employee side's providers as lateinit fields, plus thin adapter providers over
 * EmployeeDataComponent. Each adapter keeps the data graph it was built with and forwards to it on
 * every get(), caching nothing itself. Whether a value is shared depends on the data graph's
 * method: network() and commonModule() are one lazy instance each, while api() and the other calls
 * go to the shared graph. Reading any field before it has been assigned throws
 * UninitializedPropertyAccessException. So each field must be set before a factory that reads it
 * is asked for a value.
 */
package employeedata

import ru.dalvoza.domain.task.TaskDataSource
import android.content.SharedPreferences
import api.outlet.OutletApi
import app.buildvars.BuildConfig
import app.di.TokenStorage
import app.profile.ProfileApi
import dagger.internal.Provider
import java.util.Locale
import platform.PlatformServicesProvider
import retrofit2.Retrofit
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.auth.AuthApi
import ru.dalvoza.data.auth.AuthStateStore
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.auth.employee.EmployeeAuthApi
import ru.dalvoza.data.di.common.CommonModule
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.catalog.CatalogApi
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.order.OrderApi
import ru.dalvoza.data.order.DeliveryCheckoutApi
import ru.dalvoza.data.profile.AnalyticsTrackerHolder
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.domain.profile.employee.EmployeeProfileDataSource
import shops.ShopsDataSource

/**
 * The employee side's domain graph. The application assigns each provider in turn while it builds
 * the graph; later factories read some of them back. The nested Get*Provider classes read one value
 * of the employee data graph on every get(); their names are the graph's, their types follow the
 * positions of the factories they are passed to (the sign-in repository's first).
 */
class EmployeeDomainComponent {
    /**
     * Out-projected, so a provider of BuildConfig or of any subtype fits. The same holds for every
     * other out field here.
     */
    lateinit var apiProvider: Provider<out BuildConfig>

    /**
     * Typed to Network; GetSchedulersProvider is the adapter in this class that yields one.
     */
    lateinit var schedulersProvider: Provider<out Network>

    /**
     * Typed to RxSchedulers; GetErrorMapperProvider is the adapter in this class that yields that
     * type.
     */
    lateinit var errorMapperProvider: Provider<out RxSchedulers>

    /**
     * GetUserStorageProvider is the adapter of this type here, and its get() always yields the
     * single SharedInstanceHolder object.
     */
    lateinit var userStorageProvider: Provider<out SharedInstanceHolder>

    /**
     * Star-projected, so get() is typed Any? and a reader must cast the value to use it. The same
     * goes for every Provider<*> field below.
     */
    lateinit var authRepositoryProvider: Provider<*>

    /**
     * Typed to SharedPreferences; GetProfileStorageProvider yields the shared graph's preferences.
     */
    lateinit var profileStorageProvider: Provider<out SharedPreferences>

    lateinit var profileRepositoryProvider: Provider<out EmployeeProfileDataSource>

    lateinit var stateStoreProvider: Provider<*>

    /**
     * A second BuildConfig slot besides apiProvider. GetApiProvider and GetConfigProvider both
     * read applicationInfo(), so either adapter fits here.
     */
    lateinit var configProvider: Provider<out BuildConfig>

    lateinit var analyticsProvider: Provider<out AnalyticsTracker>

    lateinit var shopRepositoryProvider: Provider<out ShopsDataSource>

    lateinit var mainRepositoryProvider: Provider<out TaskDataSource>

    lateinit var tasksRepositoryProvider: Provider<*>

    lateinit var ordersRepositoryProvider: Provider<*>

    lateinit var paymentRepositoryProvider: Provider<*>

    lateinit var notificationsRepositoryProvider: Provider<*>

    /**
     * Typed to RegionHolder. GetTokenStorageProvider and GetRegionStorageProvider both forward to
     * regionHolder(), so either fits.
     */
    lateinit var regionStorageProvider: Provider<out RegionHolder>

    lateinit var settingsRepositoryProvider: Provider<*>

    lateinit var chatRepositoryProvider: Provider<*>

    lateinit var deliveryRepositoryProvider: Provider<*>

    lateinit var scheduleRepositoryProvider: Provider<*>

    lateinit var returnsRepositoryProvider: Provider<*>

    lateinit var statisticsRepositoryProvider: Provider<*>

    lateinit var inventoryRepositoryProvider: Provider<*>

    lateinit var regionRepositoryProvider: Provider<*>

    lateinit var sessionRepositoryProvider: Provider<*>

    /** The build's configuration (first of the sign-in repository's inputs). */
    class GetApiProvider(val component: EmployeeDataComponent) : Provider<BuildConfig> {
        override fun get(): BuildConfig = component.applicationInfo()
    }

    class GetDeviceInfoProvider(val component: EmployeeDataComponent) : Provider<AuthStateStore> {
        override fun get(): AuthStateStore = component.authStateStore()
    }

    class GetTokenStorageProvider(val component: EmployeeDataComponent) : Provider<RegionHolder> {
        override fun get(): RegionHolder = component.regionHolder()
    }

    class GetAuthApiProvider(val component: EmployeeDataComponent) : Provider<TokenStorage> {
        override fun get(): TokenStorage = component.tokenStorage()
    }

    /** Runs requests and maps their failures to the app's errors. */
    class GetSchedulersProvider(val component: EmployeeDataComponent) : Provider<Network> {
        /**
         * Returns the same Network on every call for a given data graph, since network() is lazy
         * there.
         */
        override fun get(): Network = component.network()
    }

    class GetAppInfoProvider(val component: EmployeeDataComponent) : Provider<AuthApi> {
        /**
         * Each get() asks the shared graph's api() for the AuthApi service; GetRegionApiProvider
         * asks for the same interface.
         */
        override fun get(): AuthApi = component.api(AuthApi::class.java)
    }

    class GetCredentialsStorageProvider(val component: EmployeeDataComponent) : Provider<EmployeeAuthApi> {
        /**
         * Asks api() for the employee auth service interface on every get().
         */
        override fun get(): EmployeeAuthApi = component.api(EmployeeAuthApi::class.java)
    }

    /** The listeners of the server's "forbidden" answers. */
    class GetPushTokenProvider(val component: EmployeeDataComponent) : Provider<CommonModule> {
        /**
         * Yields the data graph's one lazily made CommonModule, so every get() returns the same
         * instance.
         */
        override fun get(): CommonModule = component.commonModule()
    }

    class GetErrorMapperProvider(val component: EmployeeDataComponent) : Provider<RxSchedulers> {
        override fun get(): RxSchedulers = component.schedulers()
    }

    /** The app's coroutine dispatchers. */
    class GetUserStorageProvider(val component: EmployeeDataComponent) : Provider<SharedInstanceHolder> {
        /**
         * Returns the SharedInstanceHolder object itself; the held component is never consulted.
         */
        override fun get(): SharedInstanceHolder = SharedInstanceHolder
    }

    class GetProfileStorageProvider(val component: EmployeeDataComponent) : Provider<SharedPreferences> {
        /**
         * Forwards to sharedPreferences() on every call.
         */
        override fun get(): SharedPreferences = component.sharedPreferences()
    }

    class GetProfileApiProvider(val component: EmployeeDataComponent) : Provider<ProfileApi> {
        /**
         * Asks api() for the profile service interface each time.
         */
        override fun get(): ProfileApi = component.api(ProfileApi::class.java)
    }

    class GetConfigProvider(val component: EmployeeDataComponent) : Provider<BuildConfig> {
        /**
         * Same source as GetApiProvider: both call applicationInfo().
         */
        override fun get(): BuildConfig = component.applicationInfo()
    }

    /** The application's analytics tracker, read when asked. */
    class GetAnalyticsProvider(val component: EmployeeDataComponent) : Provider<AnalyticsTracker> {
        /**
         * The component is not used here. The tracker comes from the global holder, so each get()
         * returns whatever that holder yields at the moment of the call.
         */
        override fun get(): AnalyticsTracker = AnalyticsTrackerHolder.analyticsTracker
    }

    class GetShopApiProvider(val component: EmployeeDataComponent) : Provider<OutletApi> {
        /**
         * Asks api() for the outlet service, the type ShopRepositoryFactory takes.
         */
        override fun get(): OutletApi = component.api(OutletApi::class.java)
    }

    class GetTasksApiProvider(val component: EmployeeDataComponent) : Provider<Retrofit> {
        /**
         * Hands out the shared Retrofit itself rather than a service. A factory that takes it
         * creates its own service from it, as ChatRepositoryFactory does with ChatStore.
         */
        override fun get(): Retrofit = component.retrofit()
    }

    class GetOrdersApiProvider(val component: EmployeeDataComponent) : Provider<OrderApi> {
        /**
         * Asks api() for the order service on every call.
         */
        override fun get(): OrderApi = component.api(OrderApi::class.java)
    }

    class GetCatalogApiProvider(val component: EmployeeDataComponent) : Provider<CatalogApi> {
        /**
         * The catalog service, the type PaymentRepositoryFactory takes as its catalog API.
         */
        override fun get(): CatalogApi = component.api(CatalogApi::class.java)
    }

    class GetPaymentApiProvider(val component: EmployeeDataComponent) : Provider<DeliveryCheckoutApi> {
        /**
         * The delivery checkout service, the type PaymentMapperFactory takes as its payment API.
         */
        override fun get(): DeliveryCheckoutApi = component.api(DeliveryCheckoutApi::class.java)
    }

    class GetNotificationsApiProvider(val component: EmployeeDataComponent) : Provider<Retrofit> {
        /**
         * Like every other Retrofit adapter in this class, it returns retrofit() unchanged.
         */
        override fun get(): Retrofit = component.retrofit()
    }

    class GetRegionStorageProvider(val component: EmployeeDataComponent) : Provider<RegionHolder> {
        /**
         * Same value as GetTokenStorageProvider: both forward to regionHolder().
         */
        override fun get(): RegionHolder = component.regionHolder()
    }

    /** Regions are served by the auth API. */
    class GetRegionApiProvider(val component: EmployeeDataComponent) : Provider<AuthApi> {
        override fun get(): AuthApi = component.api(AuthApi::class.java)
    }

    class GetLocaleProvider(val component: EmployeeDataComponent) : Provider<Locale> {
        /**
         * Reads locale() on each call, so SettingsRepositoryFactory gets the locale that is
         * current when it builds.
         */
        override fun get(): Locale = component.locale()
    }

    class GetSettingsStorageProvider(val component: EmployeeDataComponent) : Provider<KeyValueStorage> {
        /**
         * The shared key-value storage, the type SettingsRepositoryFactory takes as its settings
         * storage.
         */
        override fun get(): KeyValueStorage = component.storage()
    }

    class GetChatApiProvider(val component: EmployeeDataComponent) : Provider<Retrofit> {
        override fun get(): Retrofit = component.retrofit()
    }

    class GetDeliveryApiProvider(val component: EmployeeDataComponent) : Provider<Retrofit> {
        override fun get(): Retrofit = component.retrofit()
    }

    class GetScheduleApiProvider(val component: EmployeeDataComponent) : Provider<Retrofit> {
        override fun get(): Retrofit = component.retrofit()
    }

    class GetReturnsApiProvider(val component: EmployeeDataComponent) : Provider<Retrofit> {
        override fun get(): Retrofit = component.retrofit()
    }

    class GetStatisticsApiProvider(val component: EmployeeDataComponent) : Provider<Retrofit> {
        override fun get(): Retrofit = component.retrofit()
    }

    class GetInventoryApiProvider(val component: EmployeeDataComponent) : Provider<Retrofit> {
        /**
         * Like the other Retrofit adapters, it forwards retrofit() unchanged.
         */
        override fun get(): Retrofit = component.retrofit()
    }
}
