/*
 * Lists the domain graph's data sources and services as plain accessor methods. DomainComponent
 * extends this interface, so its implementation decides whether each call returns a shared or a
 * fresh instance. Some methods share a return type: registrationDataSource and
 * registrationSettings both return RegistrationDataSource. commonDataSource and
 * remoteConfigDataSource return CommonDataSource types from two different packages, so callers
 * choose by method name.
 */
package domaindi

import app.employee.registration.EmployeeDeviceRegistrationDataSource
import app.registration.RegistrationSource
import basket.BasketDataSource
import orders.ErrorResolverDataSource
import ru.dalvoza.analytics.Analytics
import ru.dalvoza.data.common.PreferencesStorage
import ru.dalvoza.device.registration.domain.DeviceIdentifiersDataSource
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.common.AppEventBus
import ru.dalvoza.domain.common.CommonDataSource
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
import storage.LocalStorage
import subscriptions.SubscriptionsDataSource

/**
 * The data sources and domain services the customer graph builds its use cases from.
 */
interface DomainDependencies {
    /**
     * This is ru.dalvoza.analytics.Analytics, a different type from the AnalyticsTracker that the
     * region graph reads.
     */
    fun analytics(): Analytics

    fun appEventBus(): AppEventBus

    fun authDataSource(): AuthDataSource

    fun basketDataSource(): BasketDataSource

    fun cartDataSource(): CartDataSource

    fun catalogDataSource(): CatalogDataSource

    fun commonDataSource(): CommonDataSource

    fun customerLogout(): CustomerLogout

    fun deviceIdentifiersSource(): DeviceIdentifiersDataSource

    /**
     * Returns the registration source that ObserveDeviceRegistrationFlags reads for its registered
     * and notification-binding flags.
     */
    fun deviceRegistrationFlags(): EmployeeDeviceRegistrationDataSource

    fun employeeAuthDataSource(): EmployeeAuthDataSource

    fun employeeProfileDataSource(): EmployeeProfileDataSource

    fun getCompany(): GetCompany

    fun inAppUpdater(): InAppUpdater

    fun localStorage(): LocalStorage

    fun locationDataSource(): LocationProvider

    fun locationSettingsResolver(): ErrorResolverDataSource

    fun orderDataSource(): OrderDataSource

    fun permissionsRepository(): PermissionsRepository

    fun preferencesStorage(): PreferencesStorage

    fun profileDataSource(): ProfileDataSource

    fun promotionDataSource(): PromotionDataSource

    /**
     * Typed as RegistrationSource from the app registration package, which is not the
     * RegistrationDataSource the two methods below return.
     */
    fun pushTokenSource(): RegistrationSource

    fun registrationDataSource(): RegistrationDataSource

    /**
     * Returns the same type as registrationDataSource; which instance each method hands out is up
     * to the implementation.
     */
    fun registrationSettings(): RegistrationDataSource

    fun remoteConfig(): FirebaseRemoteConfigProvider

    /**
     * The app's remote configuration (fetch and read), over [remoteConfig].
     */
    fun remoteConfigDataSource(): ru.dalvoza.data.common.CommonDataSource

    fun subscriptionsDataSource(): SubscriptionsDataSource
}
