/*
 * Hands the presentation layer its data sources; most calls go straight to the customer domain
 * component and two go to the employee domain, so the objects returned are whatever those
 * components keep. The only state of its own is the push repository, built once on first read.
 * customerLogout() instead assembles a new CustomerLogout on every call, from the sources of that
 * moment, the tracker then held by AnalyticsTrackerHolder and a fresh ShownNotifications.
 * Permissions come from the shared UI-aware dependencies, and analytics from the analytics
 * provider.
 */
package appdi

import customerdata.ShownNotifications
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.profile.AnalyticsTrackerHolder
import ru.dalvoza.domain.auth.CustomerLogout
import analytics.di.AppDependencies
import ru.dalvoza.domain.common.CommonDataSource
import app.employee.registration.EmployeeDeviceRegistrationDataSource
import app.registration.RegistrationSource
import appdeps.UiAwareDependenciesImpl
import basket.BasketDataSource
import customerdata.CustomerDomainComponent
import domaindi.DomainComponent
import employeedata.EmployeeDomainComponent
import io.reactivex.Completable
import orders.ErrorResolverDataSource
import push.PushRepository
import ru.dalvoza.analytics.Analytics
import ru.dalvoza.data.common.PreferencesStorage
import ru.dalvoza.device.registration.domain.DeviceIdentifiersDataSource
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.common.AppEventBus
import ru.dalvoza.domain.company.GetCompany
import ru.dalvoza.domain.order.OrderDataSource
import ru.dalvoza.domain.permissions.PermissionsRepository
import ru.dalvoza.domain.profile.employee.EmployeeProfileDataSource
import ru.dalvoza.domain.profile.ProfileDataSource
import ru.dalvoza.domain.promotion.PromotionDataSource
import ru.dalvoza.domain.registration.RegistrationDataSource
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigProvider
import ru.dalvoza.platform.inappupdate.InAppUpdater
import shared.AnalyticsProviderDependenciesImpl
import storage.LocalStorage
import subscriptions.SubscriptionsDataSource

/**
 * The presentation graph: the data sources of the customer domain, the employee sign-in and
 * profile sources of the employee domain, the analytics tracker and the opened-push record. Every
 * accessor reads its domain component again; the components keep their own instances.
 */
class PresentationComponentImpl(
    val appDependencies: AppDependencies,
    val customerDomain: CustomerDomainComponent,
    val employeeDomain: EmployeeDomainComponent,
    val analyticsProviderDependencies: AnalyticsProviderDependenciesImpl,
    val uiAwareDependencies: UiAwareDependenciesImpl,
) : DomainComponent, PresentationDependencies {

    /**
     * One repository per component, made from the application context on first read. Keeping a
     * single instance puts every markRead call through it behind the same lock.
     */
    private val pushRepository: PushRepository by lazy {
        PreferencesPushRepository(appDependencies.context())
    }

    override fun pushRepository(): PushRepository = pushRepository

    /**
     * Asked of the analytics provider on each call; this component keeps no tracker of its own.
     */
    override fun analytics(): Analytics = analyticsProviderDependencies.analytics()

    override fun appEventBus(): AppEventBus = customerDomain.appEventBus()

    override fun authDataSource(): AuthDataSource = customerDomain.authDataSource()

    override fun basketDataSource(): BasketDataSource = customerDomain.basketDataSource()

    override fun cartDataSource(): CartDataSource = customerDomain.cartDataSource()

    override fun catalogDataSource(): CatalogDataSource = customerDomain.catalogDataSource()

    override fun deviceIdentifiersSource(): DeviceIdentifiersDataSource = customerDomain.deviceIdentifiersSource()

    override fun deviceRegistrationFlags(): EmployeeDeviceRegistrationDataSource = customerDomain.deviceRegistrationFlags()

    /**
     * The auth provider's result is cast to EmployeeAuthDataSource. If that object does not
     * implement it, the call throws ClassCastException.
     */
    override fun employeeAuthDataSource(): EmployeeAuthDataSource = employeeDomain.authRepositoryProvider.get() as EmployeeAuthDataSource

    override fun employeeProfileDataSource(): EmployeeProfileDataSource = employeeDomain.profileRepositoryProvider.get()

    override fun getCompany(): GetCompany = customerDomain.getCompany()

    /**
     * The domain's CommonDataSource. remoteConfigDataSource() returns a different type with the
     * same simple name, from the data layer.
     */
    override fun commonDataSource(): CommonDataSource = customerDomain.commonDataSource()

    /**
     * Signs the customer out: clears the session, the cart, the catalog's favorites, the shown
     * notifications, the device registration, the basket and the profile, and reports it.
     */
    override fun customerLogout(): CustomerLogout = CustomerLogout(
        SharedInstanceHolder,
        commonDataSource(),
        authDataSource(),
        cartDataSource(),
        catalogDataSource(),
        ShownNotifications(appDependencies.context()),
        customerDomain.customerData.deviceRegistrationRepository,
        customerDomain.customerData.checkRepository,
        profileDataSource(),
        AnalyticsTrackerHolder.analyticsTracker,
    )

    override fun inAppUpdater(): InAppUpdater = customerDomain.inAppUpdater()

    override fun localStorage(): LocalStorage = customerDomain.localStorage()

    override fun locationDataSource(): LocationProvider = customerDomain.locationDataSource()

    override fun locationSettingsResolver(): ErrorResolverDataSource = customerDomain.locationSettingsResolver()

    override fun orderDataSource(): OrderDataSource = customerDomain.orderDataSource()

    /**
     * The same UiAwarePermissions object that UiAwareDependenciesImpl keeps, so permission
     * requests from here and from the core graph share one instance.
     */
    override fun permissionsRepository(): PermissionsRepository = uiAwareDependencies.uiAwarePermissions()

    override fun preferencesStorage(): PreferencesStorage = customerDomain.preferencesStorage()

    /**
     * The customer's profile; employeeProfileDataSource() serves the employee's.
     */
    override fun profileDataSource(): ProfileDataSource = customerDomain.profileDataSource()

    override fun promotionDataSource(): PromotionDataSource = customerDomain.promotionDataSource()

    override fun pushTokenSource(): RegistrationSource = customerDomain.pushTokenSource()

    override fun registrationDataSource(): RegistrationDataSource = customerDomain.registrationDataSource()

    /**
     * Same call as registrationDataSource(), so both names reach one source.
     */
    override fun registrationSettings(): RegistrationDataSource = customerDomain.registrationDataSource()

    override fun remoteConfig(): FirebaseRemoteConfigProvider = customerDomain.remoteConfig()

    override fun remoteConfigDataSource(): ru.dalvoza.data.common.CommonDataSource = customerDomain.remoteConfigDataSource()

    override fun subscriptionsDataSource(): SubscriptionsDataSource = customerDomain.subscriptionsDataSource()

    /**
     * Keeps the ids of the pushes the user opened in the application's preferences.
     */
    private class PreferencesPushRepository(context: android.content.Context) : PushRepository {
        // Private file "read_pushes"; all ids live under the one string-set key.
        private val preferences = context.getSharedPreferences("read_pushes", android.content.Context.MODE_PRIVATE)

        // Nothing runs until the Completable is subscribed, and then it runs on the subscriber's
        // thread. The read, add and write happen under one lock, so two concurrent calls can't
        // both read the old set and lose each other's id. For example, with {"a"} stored,
        // markRead("b") stores {"a","b"}, and markRead("a") again leaves it as is, since a set
        // ignores duplicates.
        override fun markRead(pushId: String): Completable = Completable.fromAction {
            synchronized(preferences) {
                val ids = readPushIds() + pushId
                // A new set is written, not the one getStringSet returned. apply() makes it
                // visible to readPushIds() at once and saves it to disk in the background.
                preferences.edit().putStringSet(KEY_IDS, ids).apply()
            }
        }

        // Copies the stored set so callers never hold the preferences' own instance. Returns an
        // empty set when nothing has been stored yet.
        override fun readPushIds(): Set<String> = preferences.getStringSet(KEY_IDS, null)?.toSet() ?: emptySet()

        companion object {
            const val KEY_IDS = "ids"
        }
    }
}
