/*
 * Keeps the payment screen's dependencies as lateinit Provider fields, next to small adapter
 * classes that each wrap ApplicationComponent or AppComponent. The first six adapters read
 * platform pieces from ApplicationComponent: build config, schedulers, the Rx bus holder, settings
 * and context. The seven after them read order, delivery, analytics, common and profile sources
 * from AppComponent. Nothing in the class assigns a field, so each must be set from outside before
 * it is read, or reading it throws UninitializedPropertyAccessException. paymentViewModelFactory()
 * reads only presenterFactory.
 */
package paymentdi

import android.content.Context
import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import app.di.SettingsProvider
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Provider
import deliveries.GetDelivery
import deliverymodel.DeliveryDataSource as DeliveryDataSourceApi
import issuingorder.GetIssuingOrder
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.common.CommonDataSource as CommonDataSourceApi
import ru.dalvoza.domain.order.OrderApi
import ru.dalvoza.domain.order.OrderDataSource as OrderDataSourceApi
import ru.dalvoza.domain.order.OrderRemoteDataSource
import ru.dalvoza.domain.order.employee.DeviceSupportCheck
import ru.dalvoza.domain.payment.AwaitPaymentSuccess
import ru.dalvoza.domain.payment.CustomerPaymentUseCase
import ru.dalvoza.domain.payment.IsPaymentSuccess
import ru.dalvoza.domain.payment.PaymentUseCase
import ru.dalvoza.domain.profile.employee.MaybeRegisterTwoCanUser
import ru.dalvoza.domain.profile.employee.ProfileDataSource as ProfileDataSourceApi
import ru.dalvoza.order.payment.new_payment.presentation.PaymentViewModelImpl
import ru.dalvoza.presentation.referral.CreatePaymentResultDeeplink

/**
 * The payment screen's graph. PaymentInjector fills the providers once, in dependency order; the
 * nested sources read one binding each from the application or app component on every get().
 */
class PaymentComponent {

    /**
     * Most fields use dagger.internal.Provider, but repositoryProvider and presenterFactory use
     * javax.inject.Provider. These are separate interfaces, so an object made for one fits the
     * other only if it implements both.
     */
    lateinit var applicationInfo: Provider<BuildConfig>
    lateinit var repositoryProvider: javax.inject.Provider<StoreFactory>
    /**
     * Holds the type that the CustomerPaymentDataSource adapter hands out, read from
     * AppComponent.orderUseCases.
     */
    lateinit var customerPaymentDataSource: Provider<OrderRemoteDataSource>
    lateinit var paymentMethodProvider: Provider<PaymentUseCase>
    lateinit var customerPaymentUseCaseFactory: Provider<CustomerPaymentUseCase>
    lateinit var resolverProvider: Provider<RxSchedulers>
    lateinit var deliveryDataSource: Provider<DeliveryDataSourceApi>
    /**
     * getDelivery and employeeDeliveryProvider share the type Provider<GetDelivery> but are
     * separate fields, and each must be assigned on its own.
     */
    lateinit var getDelivery: Provider<GetDelivery>
    lateinit var getIssuingOrder: Provider<GetIssuingOrder>
    lateinit var paymentDetailsProvider: Provider<IsPaymentSuccess>
    lateinit var isPaymentSuccessFactory: Provider<AwaitPaymentSuccess>
    lateinit var trackerProvider: Provider<AnalyticsTracker>
    lateinit var dispatchersProvider: Provider<SharedInstanceHolder>
    lateinit var referralProvider: Provider<CreatePaymentResultDeeplink>
    lateinit var commonDataSource: Provider<CommonDataSourceApi>
    lateinit var softposRegistrationRequiredProvider: Provider<DeviceSupportCheck>
    /**
     * Typed Provider<MaybeRegisterTwoCanUser>. The ProfileDataSource adapter below returns a
     * different type, so it cannot be stored here.
     */
    lateinit var employeeProfileDataSource: Provider<MaybeRegisterTwoCanUser>
    lateinit var employeeDeliveryProvider: Provider<GetDelivery>
    /**
     * Internal, like paymentViewModelFactory(), so only code in the same module can assign or read
     * it.
     */
    internal lateinit var presenterFactory: javax.inject.Provider<PaymentViewModelImpl.Factory>

    /** The factory of the payment screen's view model. */
    internal fun paymentViewModelFactory(): PaymentViewModelImpl.Factory = presenterFactory.get()

    class ApplicationInfoModule(private val component: ApplicationComponent) : Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }

    class PaymentResolverModule(private val component: ApplicationComponent) : Provider<RxSchedulers> {
        override fun get(): RxSchedulers = component.rxScheduler
    }

    class DispatchersModule(private val component: ApplicationComponent) : Provider<SharedInstanceHolder> {
        override fun get(): SharedInstanceHolder = component.rxBus
    }

    /**
     * ServerDataSource and RegistrationDataSource both read settingsProvider, so either one
     * returns the settings the application graph holds at call time.
     */
    class ServerDataSource(private val component: ApplicationComponent) : Provider<SettingsProvider> {
        override fun get(): SettingsProvider = component.settingsProvider
    }

    /** The feature settings the SOFTPOS registration check is given. */
    class RegistrationDataSource(private val component: ApplicationComponent) : Provider<SettingsProvider> {
        override fun get(): SettingsProvider = component.settingsProvider
    }

    /** The application context, which the payment context holder wraps. */
    class AnalyticsSource(private val component: ApplicationComponent) : Provider<Context> {
        override fun get(): Context = component.context
    }

    /**
     * orderApi() is a function call on AppComponent, unlike the property reads in most of these
     * adapters. deliveryDataSource() below is the other such call.
     */
    class EmployeePaymentDataSource(private val component: AppComponent) : Provider<OrderApi> {
        override fun get(): OrderApi = component.orderApi()
    }

    class CustomerPaymentDataSource(private val component: AppComponent) : Provider<OrderRemoteDataSource> {
        override fun get(): OrderRemoteDataSource = component.orderUseCases
    }

    /**
     * Inside PaymentComponent, the nested names DeliveryDataSource, OrderDataSource,
     * CommonDataSource and ProfileDataSource shadow the domain types. That is why the fields and
     * these get() methods use the ...Api import aliases. Renaming an alias or a nested class
     * without the other would change which type a name resolves to here.
     */
    class DeliveryDataSource(private val component: AppComponent) : Provider<DeliveryDataSourceApi> {
        override fun get(): DeliveryDataSourceApi = component.deliveryDataSource()
    }

    class OrderDataSource(private val component: AppComponent) : Provider<OrderDataSourceApi> {
        override fun get(): OrderDataSourceApi = component.orderDataSource
    }

    class TrackerSource(private val component: AppComponent) : Provider<AnalyticsTracker> {
        override fun get(): AnalyticsTracker = component.analytics
    }

    class CommonDataSource(private val component: AppComponent) : Provider<CommonDataSourceApi> {
        override fun get(): CommonDataSourceApi = component.commonDataSource
    }

    class ProfileDataSource(private val component: AppComponent) : Provider<ProfileDataSourceApi> {
        override fun get(): ProfileDataSourceApi = component.profileDataSource
    }
}
