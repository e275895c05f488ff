package appdeps

import android.content.Context
import app.bonus.BonusRepository
import app.buildvars.BuildConfig
import app.core.CoreComponent
import app.di.SettingsProvider
import appdi.PresentationComponentImpl
import crash.CrashReporter
import app.checkout.CheckDataSource
import app.di4.AppComponent
import app.employee.registration.EmployeeDeviceRegistrationDataSource
import app.location2.LocationDistanceCalculator
import api.PaymentStore
import auth.BiometricDataSource
import customerdata.CustomerDataComponent
import delivery2.OrderDeliveryApi
import deliverymodel.DeliveryDataSource
import employeedata.EmployeeDataComponent
import employeedata.EmployeeDomainComponent
import geo.LocationCalculator
import orders.ErrorResolver
import repository.ReferralRepository
import ru.dalvoza.data.delivery.DeliveryRepository
import ru.dalvoza.data.order.CustomerPaymentRepository
import ru.dalvoza.data.order.EmployeePaymentRepository
import ru.dalvoza.data.order.PaymentApi
import ru.dalvoza.data.order.DeliveryCheckoutApi
import ru.dalvoza.data.referral.EmployeeReferralRepository
import ru.dalvoza.domain.order.OrderApi
import ru.dalvoza.domain.order.OrderRemoteDataSource
import ru.dalvoza.device.registration.domain.CustomerDeviceRegistrar
import ru.dalvoza.device.registration.domain.DeviceRegistrar
import ru.dalvoza.domain.registration.RegisterCustomerDevice
import ru.dalvoza.domain.permissions.PermissionsComponent
import ru.dalvoza.location.LocationProvider
import security.PinSecuritySettings
import shops.ShopsDataSource
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.loyalty.LoyaltyApi
import ru.dalvoza.data.loyalty.LoyaltyRepository
import ru.dalvoza.data.profile.AnalyticsTrackerHolder
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.GetCompanySettings
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.OrderDataSource
import ru.dalvoza.favorites.data.FavoriteListsApi
import ru.dalvoza.domain.profile.UserDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.domain.promotion.PromotionDataSource
import ru.dalvoza.domain.task.TaskDataSource

/**
 * The process's core graph over the components the application builds: the app's values, the
 * customer's data sources (through the presentation component) and the employee's repositories.
 * Every accessor asks its component again; the components keep their own instances. It is also
 * the app component (app.di4) of the screens that read AppComponent.INSTANCE.
 */
class CoreComponentImpl(
    private val app: AppComponentImpl,
    private val customerData: CustomerDataComponent,
    private val employeeDomain: EmployeeDomainComponent,
    private val presentation: PresentationComponentImpl,
    private val employeeData: EmployeeDataComponent,
) : CoreComponent, AppComponent {

    override val crashReporter: CrashReporter
        get() = CrashReporter.instance

    override val context: Context
        get() = app.context

    override val buildConfig: BuildConfig
        get() = app.buildConfig

    override val rxScheduler: RxSchedulers
        get() = app.rxScheduler

    override val rxBus: SharedInstanceHolder
        get() = app.rxBus

    override val settingsProvider: SettingsProvider
        get() = app.settingsProvider

    /** The application's tracker, set while the graph is built. */
    override val analytics: AnalyticsTracker
        get() = AnalyticsTrackerHolder.analyticsTracker

    override val auth: GetCompanySettings
        get() = GetCompanySettings(authDataSource)

    override val authDataSource: AuthDataSource
        get() = presentation.authDataSource()

    override val employeeAuthDataSource: EmployeeAuthDataSource
        get() = presentation.employeeAuthDataSource()

    override val userDataSource: UserDataSource
        get() = presentation.profileDataSource()

    override val profileDataSource: ProfileDataSource
        get() = presentation.employeeProfileDataSource()

    override val cartDataSource: CartDataSource
        get() = presentation.cartDataSource()

    override val catalogDataSource: CatalogDataSource
        get() = presentation.catalogDataSource()

    override val promotionDataSource: PromotionDataSource
        get() = presentation.promotionDataSource()

    override val commonDataSource: CommonDataSource
        get() = presentation.commonDataSource()

    /** The customer's bonus (loyalty) account. */
    override val bonusRepository: BonusRepository by lazy {
        LoyaltyRepository(SharedInstanceHolder, customerData.common.api(LoyaltyApi::class.java))
    }

    /** The employee's tasks. */
    override val taskDataSource: TaskDataSource
        get() = employeeDomain.mainRepositoryProvider.get()

    /** The customer's orders: the order repository of the customer's data graph. */
    override val orderDataSource: OrderDataSource
        get() = customerData.orderRepository

    /** Address suggestions and their check (the address chooser's search), made once on the customer graph's Retrofit. */
    private val addressesRepository by lazy {
        ru.dalvoza.data.addresses.AddressesRepository(
            SharedInstanceHolder, customerData.network,
            customerData.common.api(ru.dalvoza.data.addresses.AddressesApi::class.java), rxScheduler,
        )
    }

    override fun addressesDataSource(): addresses.AddressesDataSource = addressesRepository

    /** The media upload service, made once by the customer graph's Retrofit. */
    override val mediaUploader: app.upload.MediaUploader by lazy {
        ru.dalvoza.data.mediafileupload.MediaFileUploadRepository(
            SharedInstanceHolder, customerData.common.api(ru.dalvoza.data.mediafileupload.MediaFileUploadApi::class.java),
        )
    }

    /** The favourite lists service, made once by the customer graph's Retrofit. */
    override val favoriteListsApi: FavoriteListsApi by lazy {
        customerData.common.api(FavoriteListsApi::class.java)
    }

    /** The important dates service, made once by the customer graph's Retrofit (it sends the session's token). */
    override val importantDatesApi: ru.dalvoza.data.syrinix.ImportantDatesApi by lazy {
        customerData.common.api(ru.dalvoza.data.syrinix.ImportantDatesApi::class.java)
    }

    /** Registers the customer's device and its push token with the backend. */
    override val deviceRegistrar: DeviceRegistrar by lazy {
        val registrations = customerData.deviceRegistrationRepository
        CustomerDeviceRegistrar(registrations, RegisterCustomerDevice(registrations, analytics))
    }

    /** Resolves the location errors the user can fix from the screen. */
    override val resources: ErrorResolver
        get() = presentation.locationSettingsResolver()

    override val permissions: PermissionsComponent
        get() = presentation.uiAwareDependencies.uiAwarePermissions()

    override val locationProvider: LocationProvider
        get() = presentation.locationDataSource()

    override val locationCalculator: LocationCalculator by lazy { LocationDistanceCalculator() }

    override val employeeShopsDataSource: ShopsDataSource
        get() = employeeDomain.shopRepositoryProvider.get()

    /** Pays a customer's order online, over the customer graph's network. */
    override val orderUseCases: OrderRemoteDataSource by lazy {
        CustomerPaymentRepository(customerData.network, customerData.common.api(PaymentApi::class.java), customerData.schedulers)
    }

    override fun checkDataSource(): CheckDataSource = customerData.checkRepository

    /** Pays a courier delivery online (the employee's payment repository). */
    override fun orderApi(): OrderApi = employeePaymentRepository

    override fun employeeDeviceRegistrationDataSource(): EmployeeDeviceRegistrationDataSource =
        presentation.deviceRegistrationFlags()

    override fun biometricDataSource(): BiometricDataSource = biometricDataSource

    override fun referralRepository(): ReferralRepository = referralRepository

    override fun deliveryDataSource(): DeliveryDataSource = deliveryRepository

    override fun taskDataSource(): TaskDataSource = taskDataSource

    override fun profileDataSource(): ProfileDataSource = profileDataSource

    override fun employeeAuthDataSource(): EmployeeAuthDataSource = employeeAuthDataSource

    override fun shopsRepository(): ru.dalvoza.domain.shop.ShopsDataSource = customerData.shopsRepository

    private val employeePaymentRepository by lazy {
        EmployeePaymentRepository(employeeData.network(), employeeData.api(DeliveryCheckoutApi::class.java), employeeData.schedulers())
    }

    private val biometricDataSource by lazy { PinSecuritySettings(app.context, employeeData.storage()) }

    private val referralRepository by lazy {
        EmployeeReferralRepository(
            employeeData.network(),
            employeeData.api(PaymentStore::class.java),
            employeeData.schedulers(),
            employeeData.storage()
        )
    }

    private val deliveryRepository by lazy {
        DeliveryRepository(
            employeeData.schedulers(),
            employeeData.storage(),
            employeeData.network(),
            employeeData.api(OrderDeliveryApi::class.java)
        )
    }
}
