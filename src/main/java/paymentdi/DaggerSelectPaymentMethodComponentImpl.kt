/*
 * Keeps the payment method screen's dependencies as lateinit fields, next to small Provider
 * adapters over the two parent graphs. The five adapters over CoreComponent give platform pieces:
 * the Rx bus holder, schedulers, build config, context and settings. The adapters over
 * AppComponent give the domain data sources, location, permissions and analytics. Nothing in the
 * class assigns a field, so each must be set from outside before it is read; reading one still
 * unset throws UninitializedPropertyAccessException. viewModelFactory() is the only read the class
 * makes of its own fields, and it reads just selectPaymentMethodFactoryProvider.
 */
package paymentdi

import android.content.Context
import app.buildvars.BuildConfig
import app.checkout.CheckDataSource
import app.core.CoreComponent
import app.di.SettingsProvider
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Provider
import deliverymodel.DeliveryDataSource
import resolvers.ErrorResolverDataSource
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.OrderDataSource
import ru.dalvoza.domain.permissions.PermissionsComponent
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.domain.promotion.PromotionDataSource
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodViewModelImpl
import ru.dalvoza.order.user.OrderUserType

/**
 * The payment method screen's graph. SelectPaymentMethodInjector fills the providers once, in
 * dependency order; the nested sources read one binding each from the presentation or app
 * component on every get().
 */
class DaggerSelectPaymentMethodComponentImpl {

    /**
     * These three fields are typed as this class's own CoreComponent adapters, not as plain
     * Provider. Nested Kotlin classes are final unless marked open, so only an instance of that
     * exact adapter can be stored in each.
     */
    lateinit var dispatchersProvider: DispatchersProvider
    lateinit var coreDependencyProvider: CoreDependencyProvider
    lateinit var applicationInfoProvider: ApplicationInfoProvider
    /**
     * A plain Provider<StoreFactory>, so any implementation fits here, unlike the adapter-typed
     * fields around it.
     */
    lateinit var pickupPointStateProvider: Provider<StoreFactory>
    /**
     * Typed as dagger.internal.Factory rather than Provider, so whatever is assigned must
     * implement that interface.
     */
    lateinit var userTypeProvider: dagger.internal.Factory<OrderUserType>
    /**
     * The three data source fields from here on hold AppComponent adapters. Each get() on them
     * reads the app graph's member at the moment of the call.
     */
    lateinit var authDataSourceProvider: AuthDataSourceProvider
    lateinit var orderDataSourceProvider: OrderDataSourceProvider
    lateinit var cartDataSourceProvider: CartDataSourceProvider
    /**
     * The use case fields from here on are typed by their concrete factory or provider classes. A
     * field can hold only that class, or a subclass of it if the class allows one.
     */
    lateinit var createOrderProvider: ru.dalvoza.domain.order.CreateOrderFactory
    lateinit var getOrEraseAssistantCodeProvider: ru.dalvoza.domain.order.assist.GetOrEraseAssistantCodeFactory
    lateinit var setAssistantCodeProvider: ru.dalvoza.domain.order.assist.SetAssistantCodeFactory
    lateinit var createCustomerOrderProvider: ru.dalvoza.domain.order.CreateCustomerOrderFactory
    lateinit var checkDataSourceProvider: CheckDataSourceProvider
    lateinit var createScannedProductsOrderProvider: ru.dalvoza.domain.order.CreateScannedProductsOrderFactory
    lateinit var employeeProfileDataSourceProvider: EmployeeProfileDataSourceProvider
    lateinit var sellerProfileProvider: ru.dalvoza.domain.auth.employee.seller.SellerProfileFactory
    lateinit var createSellerOrderProvider: ru.dalvoza.domain.order.CreateSellerOrderFactory
    lateinit var notifyCheckChangedProvider: app.checkout.ClearCheckUseCaseFactory
    lateinit var createOrderBasedOnUserTypeProvider: ru.dalvoza.domain.order.CreateOrderBasedOnUserTypeFactory
    lateinit var getCartForProductsProvider: ru.dalvoza.domain.cart.GetCartForProductsFactory
    lateinit var analyticsTrackerProvider: app.cart.AnalyticsTrackerFactory
    /**
     * The adapter type stored here returns a PromotionDataSource, from
     * AppComponent.promotionDataSource.
     */
    lateinit var paymentDataSourceProvider: PaymentDataSourceProvider
    lateinit var getShopsByIdsProvider: ru.dalvoza.domain.shop.GetShopsByIdsUseCaseFactory
    /**
     * This adapter returns ru.dalvoza.domain.profile.ProfileDataSource. That is a different type
     * from the employee ProfileDataSource returned by the adapter in
     * employeeProfileDataSourceProvider.
     */
    lateinit var preferencesDataSourceProvider: PreferencesDataSourceProvider
    lateinit var taskUseCaseProvider: issuing.IssuingOrderProvider
    lateinit var assistantProfileProvider: ru.dalvoza.domain.order.assist.GetAssistantByEmployeeIdFactory
    lateinit var locationDataSourceProvider: LocationDataSourceProvider
    lateinit var permissionsDataSourceProvider: PermissionsDataSourceProvider
    lateinit var locationPermissionCheckerProvider: ru.dalvoza.location.domain.LocationPermissionCheckerFactory
    lateinit var permissionsCheckerProvider: ru.dalvoza.domain.permissions.PermissionCheckerFactory
    lateinit var resolveLocationIssuesOnUiProvider: ru.dalvoza.location.domain.UiAwareLocationErrorResolverFactory
    lateinit var locationErrorResolverProvider: ru.dalvoza.location.domain.ResolveLocationIssuesOnUiFactory
    lateinit var profileProvider: ru.dalvoza.data.profile.ProfileProvider
    lateinit var commonDataSourceProvider: CommonDataSourceProvider
    lateinit var employeeCommonProvider: ru.dalvoza.domain.order.employee.SoftposRegistrationRequiredProvider
    lateinit var maybeRegisterTwoCanUserProvider: ru.dalvoza.domain.profile.employee.MaybeRegisterTwoCanUserFactory
    lateinit var deliveryInfoProvider: ru.dalvoza.domain.order.employee.EmployeeDeliveryProvider
    lateinit var softposRegistrationRequiredFlowProvider: ru.dalvoza.domain.order.employee.SoftposRegistrationRequiredFlow
    /**
     * Internal, as is viewModelFactory(), so only code in the same module can assign or read the
     * screen's factory provider. viewModelFactory() calls get() on it each time, so whether
     * callers share one factory depends on the provider assigned.
     */
    internal lateinit var selectPaymentMethodFactoryProvider: Provider<SelectPaymentMethodViewModelImpl.Factory>

    /** The factory of the payment method screen's view model. */
    internal fun viewModelFactory(): SelectPaymentMethodViewModelImpl.Factory = selectPaymentMethodFactoryProvider.get()

    /**
     * The first of the five CoreComponent adapters. Each one stores only the component and looks
     * the member up at call time.
     */
    class DispatchersProvider(private val component: CoreComponent) : Provider<SharedInstanceHolder> {
        override fun get(): SharedInstanceHolder = component.rxBus
    }

    class CoreDependencyProvider(private val component: CoreComponent) : Provider<RxSchedulers> {
        override fun get(): RxSchedulers = component.rxScheduler
    }

    /**
     * BuildConfig here is app.buildvars.BuildConfig from the imports, the same type that
     * notifications.NotificationSettings aliases.
     */
    class ApplicationInfoProvider(private val component: CoreComponent) : Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }

    /** The application context, which the payment method resources are built on. */
    class ProfileSourceProvider(private val component: CoreComponent) : Provider<Context> {
        override fun get(): Context = component.context
    }

    /** The feature settings the SOFTPOS registration flow is given. */
    class FeatureTogglesProvider(private val component: CoreComponent) : Provider<SettingsProvider> {
        override fun get(): SettingsProvider = component.settingsProvider
    }

    /**
     * This adapter and every adapter after it wrap AppComponent instead of CoreComponent.
     */
    class AnalyticsProvider(private val component: AppComponent) : Provider<AnalyticsTracker> {
        override fun get(): AnalyticsTracker = component.analytics
    }

    /**
     * Reads the same authDataSource member that PaymentMethodsDataSourceProvider wraps into
     * GetCompany.
     */
    class AuthDataSourceProvider(private val component: AppComponent) : Provider<AuthDataSource> {
        override fun get(): AuthDataSource = component.authDataSource
    }

    class OrderDataSourceProvider(private val component: AppComponent) : Provider<OrderDataSource> {
        override fun get(): OrderDataSource = component.orderDataSource
    }

    class CartDataSourceProvider(private val component: AppComponent) : Provider<CartDataSource> {
        override fun get(): CartDataSource = component.cartDataSource
    }

    /**
     * checkDataSource() is a function call on AppComponent, not a property read, so each get()
     * calls it again. Whether the result is a fresh object depends on that function.
     */
    class CheckDataSourceProvider(private val component: AppComponent) : Provider<CheckDataSource> {
        override fun get(): CheckDataSource = component.checkDataSource()
    }

    class CommonDataSourceProvider(private val component: AppComponent) : Provider<CommonDataSource> {
        override fun get(): CommonDataSource = component.commonDataSource
    }

    /**
     * Like CheckDataSourceProvider, this adapter calls a function on AppComponent on every get().
     */
    class DeliveryDataSourceProvider(private val component: AppComponent) : Provider<DeliveryDataSource> {
        override fun get(): DeliveryDataSource = component.deliveryDataSource()
    }

    /**
     * Returns the employee ProfileDataSource from the imports, not the domain.profile one that
     * PreferencesDataSourceProvider returns.
     */
    class EmployeeProfileDataSourceProvider(private val component: AppComponent) : Provider<ProfileDataSource> {
        override fun get(): ProfileDataSource = component.profileDataSource
    }

    class LocationDataSourceProvider(private val component: AppComponent) : Provider<LocationProvider> {
        override fun get(): LocationProvider = component.locationProvider
    }

    /** What resolves a location that is switched off in the settings. */
    class LocationSettingsProvider(private val component: AppComponent) : Provider<ErrorResolverDataSource> {
        override fun get(): ErrorResolverDataSource = component.resources
    }

    /** The promotions the payment screen offers for the cart's products. */
    class PaymentDataSourceProvider(private val component: AppComponent) : Provider<PromotionDataSource> {
        override fun get(): PromotionDataSource = component.promotionDataSource
    }

    /** The customer's company, which the payment screen's store reads. */
    class PaymentMethodsDataSourceProvider(private val component: AppComponent) :
        Provider<ru.dalvoza.domain.auth.GetCompany> {
        /**
         * Unlike the other adapters, this one builds a new GetCompany on every get(). Each one
         * wraps the authDataSource the app graph gives at that moment, so two calls never return
         * the same instance.
         */
        override fun get(): ru.dalvoza.domain.auth.GetCompany =
            ru.dalvoza.domain.auth.GetCompany(component.authDataSource)
    }

    /**
     * Hands out the whole PermissionsComponent rather than a single checker.
     */
    class PermissionsDataSourceProvider(private val component: AppComponent) : Provider<PermissionsComponent> {
        override fun get(): PermissionsComponent = component.permissions
    }

    /** The customer's profile source, which the payment screen's store reads the user from. */
    class PreferencesDataSourceProvider(private val component: AppComponent) :
        Provider<ru.dalvoza.domain.profile.ProfileDataSource> {
        override fun get(): ru.dalvoza.domain.profile.ProfileDataSource = component.userDataSource
    }

    /**
     * shopsRepository() is a call on AppComponent, like checkDataSource() and deliveryDataSource()
     * above. Each get() runs it again.
     */
    class ShopsDataSourceProvider(private val component: AppComponent) : Provider<ShopsDataSource> {
        override fun get(): ShopsDataSource = component.shopsRepository()
    }

    /** The order source the issuing order lookup reads. */
    class TaskDataSourceProvider(private val component: AppComponent) : Provider<OrderDataSource> {
        /**
         * Reads the same orderDataSource member as OrderDataSourceProvider, so both adapters
         * return the order source the app graph holds at the time of the call.
         */
        override fun get(): OrderDataSource = component.orderDataSource
    }
}
