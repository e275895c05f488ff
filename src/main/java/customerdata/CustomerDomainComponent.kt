/*
 * Turns the customer data graph and the location component into the domain interfaces the app asks
 * for. Most accessors return a lazily built private field or a repository of customerData, so
 * repeated calls give the same object. getCompany builds a new GetCompany on each call, while
 * appEventBus and locationDataSource return whatever AppEventBus.instance and
 * location.locationProvider() give. commonRepository reads remoteConfigDataSource, which is
 * declared below it. This works because both are lazy: the read happens at first use, after
 * construction.
 */
package customerdata

import app.registration.PushTokenRegistrationSource
import app.registration.RegistrationSource
import ru.dalvoza.domain.order.OrderDataSource
import ru.dalvoza.domain.promotion.PromotionDataSource
import ru.dalvoza.platform.gms.push.FirebasePushTokenSource
import app.employee.registration.EmployeeDeviceRegistrationDataSource
import app.registration.DeviceRegistrationSource
import app.resolution.LocationResolvableCoordinator
import basket.BasketDataSource
import crash.CrashReporter
import ru.dalvoza.data.common.CommonApi
import ru.dalvoza.data.common.CommonRepository
import ru.dalvoza.domain.common.CommonDataSource
import location.LocationComponent
import orders.ErrorResolverDataSource
import ru.dalvoza.data.common.PreferencesStorage
import ru.dalvoza.data.profile.subscriptions.SubscriptionApi
import ru.dalvoza.data.profile.subscriptions.SubscriptionRepository
import ru.dalvoza.device.registration.domain.DeviceIdentifiersDataSource
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.common.AppEventBus
import ru.dalvoza.domain.company.GetCompany
import ru.dalvoza.domain.profile.ProfileDataSource
import ru.dalvoza.domain.registration.RegistrationDataSource
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.platform.aware.PlatformAwareDeviceIdentifiersSource
import ru.dalvoza.platform.aware.PlatformAwareInAppUpdater
import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigProvider
import ru.dalvoza.platform.inappupdate.InAppUpdater
import storage.LocalStorage
import subscriptions.SubscriptionsDataSource

/**
 * The customer's domain services over the customer data graph and the location component. Each
 * service is built once; every accessor returns the same instance.
 */
class CustomerDomainComponent(
    val customerData: CustomerDataComponent,
    val location: LocationComponent
) {
    /**
     * Clearing this empties the store behind customerData.sharedPreferences, the same store the
     * data graph's repositories keep their data in.
     */
    private val localStorage by lazy { CustomerLocalStorage(customerData.sharedPreferences) }

    /**
     * Delegates device registration to the shared device registration repository. Its step subject
     * takes the saved step from the preferences once, when this is first built.
     */
    private val registrationRepository by lazy {
        CustomerRegistrationRepository(customerData.deviceRegistrationRepository, customerData.sharedPreferences)
    }

    private val subscriptionsRepository by lazy {
        SubscriptionRepository(customerData.network, customerData.common.api(SubscriptionApi::class.java))
    }

    private val inAppUpdater by lazy { PlatformAwareInAppUpdater(customerData.platformServicesProvider) }

    private val locationSettingsResolver by lazy { LocationResolvableCoordinator() }

    /**
     * Reads platformServicesProvider once and passes that value to both the source and its
     * identifier source. Each read of the property goes back to the common graph.
     */
    private val deviceIdentifiers by lazy {
        val platformServices = customerData.platformServicesProvider
        DeviceRegistrationSource(
            customerData.common.context(),
            platformServices,
            PlatformAwareDeviceIdentifiersSource(platformServices)
        )
    }

    /**
     * Wraps the same device registration repository instance that registrationRepository delegates
     * to.
     */
    private val deviceRegistrationFlags by lazy {
        CustomerDeviceRegistrationFlags(customerData.deviceRegistrationRepository)
    }

    private val remoteConfig by lazy { FirebaseRemoteConfigProvider(customerData.applicationInfo) }

    /** The app-wide settings, company data and lookups (remote config, geocoding, bank details). */
    private val commonRepository by lazy {
        // Reading remoteConfigDataSource here builds the remote config provider and its data
        // source on first use. Errors go to CrashReporter's shared instance.
        CommonRepository(
            customerData.common.context(),
            customerData.network,
            customerData.common.api(CommonApi::class.java),
            customerData.schedulers,
            remoteConfigDataSource,
            customerData.applicationInfo,
            CrashReporter.instance,
            customerData.storage()
        )
    }

    fun commonDataSource(): CommonDataSource = commonRepository

    fun appEventBus(): AppEventBus = AppEventBus.instance

    fun authDataSource(): AuthDataSource = customerData.authRepository

    fun basketDataSource(): BasketDataSource = customerData.checkRepository

    fun cartDataSource(): CartDataSource = customerData.cartRepository

    fun catalogDataSource(): CatalogDataSource = customerData.catalogRepository

    fun profileDataSource(): ProfileDataSource = customerData.profileRepository

    fun deviceIdentifiersSource(): DeviceIdentifiersDataSource = deviceIdentifiers

    fun deviceRegistrationFlags(): EmployeeDeviceRegistrationDataSource = deviceRegistrationFlags

    /**
     * Not cached: each call builds a new GetCompany over the shared auth repository.
     */
    fun getCompany(): GetCompany = GetCompany(authDataSource())

    fun inAppUpdater(): InAppUpdater = inAppUpdater

    fun localStorage(): LocalStorage = localStorage

    fun locationDataSource(): LocationProvider = location.locationProvider()

    fun locationSettingsResolver(): ErrorResolverDataSource = locationSettingsResolver

    fun preferencesStorage(): PreferencesStorage = customerData.preferencesStorage

    fun registrationDataSource(): RegistrationDataSource = registrationRepository

    fun remoteConfig(): FirebaseRemoteConfigProvider = remoteConfig

    /**
     * Declared after commonRepository, which reads it. The lazy delegate is created during
     * construction and its value only on first read, so that order is allowed.
     */
    private val remoteConfigDataSource by lazy { RemoteConfigDataSource(remoteConfig, customerData.jsonSerializer) }

    fun remoteConfigDataSource(): RemoteConfigDataSource = remoteConfigDataSource

    fun subscriptionsDataSource(): SubscriptionsDataSource = subscriptionsRepository

    fun orderDataSource(): OrderDataSource = customerData.orderRepository

    fun promotionDataSource(): PromotionDataSource = customerData.promotionRepository

    /**
     * Wraps the platform push token source built with the data graph's schedulers.
     */
    private val pushTokenSource by lazy { PushTokenRegistrationSource(FirebasePushTokenSource(customerData.schedulers)) }

    /**
     * The device's push token, from the platform's push service.
     */
    fun pushTokenSource(): RegistrationSource = pushTokenSource
}
