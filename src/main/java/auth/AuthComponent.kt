/*
 * Wires the sign-in dialog's dependencies from two application graphs, ApplicationComponent and
 * AppComponent. Each nested class wraps one component and answers get() with a single member of
 * it. The lateinit fields hold either such providers or factory objects. The injector must assign
 * every field before it is read, because reading an unassigned lateinit property throws
 * UninitializedPropertyAccessException. The dialog comes in through authViewModel, which goes
 * through authPresenter.
 */
package auth

import app.buildvars.BuildConfig
import app.checkout.CheckDataSource as CheckSource
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Provider
import ru.dalvoza.auth.presentation.NewAuthViewModelImpl
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.device.registration.domain.DeviceRegistrar
import ru.dalvoza.domain.DependentProvider
import ru.dalvoza.domain.auth.AuthDataSource as CustomerAuthSource
import ru.dalvoza.domain.auth.AuthSourcesFactory
import ru.dalvoza.domain.auth.AuthSourcesPairFactory
import ru.dalvoza.domain.auth.AuthUseCaseFactory
import ru.dalvoza.domain.auth.ConfirmCustomerAuthCodeFactory
import ru.dalvoza.domain.auth.ConfirmAuthCodeUseCaseProvider
import ru.dalvoza.domain.auth.ConfirmEmployeeAuthCodeFactory
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource as EmployeeAuthSource
import ru.dalvoza.domain.auth.employee.seller.RegionUseCaseFactory
import ru.dalvoza.domain.cart.CartDataSource as CartSource
import ru.dalvoza.domain.catalog.CatalogDataSource as CatalogSource
import ru.dalvoza.domain.profile.UserDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource as EmployeeProfileSource
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import shops.ShopsDataSource

/**
 * The sign-in dialog's graph: NewAuthInjector fills these once, the dialog then asks it for the
 * view model factory. The nested providers read the application's components on every get().
 */
class AuthComponent {

    lateinit var applicationInfo: Provider<BuildConfig>
    lateinit var pickupPointProvider: Provider<StoreFactory>
    lateinit var authDataSource: Provider<CustomerAuthSource>
    lateinit var employeeAuthDataSource: Provider<EmployeeAuthSource>
    /**
     * Factory objects such as this one are held directly rather than behind a Provider, so they
     * exist as soon as the injector assigns them.
     */
    lateinit var authSourcesPairFactory: AuthSourcesPairFactory
    lateinit var dependentProvider: DependentProvider
    lateinit var authSourcesFactory: AuthSourcesFactory
    lateinit var authUseCaseFactory: AuthUseCaseFactory
    /**
     * Typed for the SharedInstanceHolder that the Dispatchers adapter takes from
     * ApplicationComponent.rxBus.
     */
    lateinit var dispatchers: Provider<SharedInstanceHolder>
    lateinit var profileDataSource: Provider<UserDataSource>
    lateinit var catalogDataSource: Provider<CatalogSource>
    lateinit var cartDataSource: Provider<CartSource>
    lateinit var checkDataSource: Provider<CheckSource>
    lateinit var confirmCustomerAuthCodeFactory: ConfirmCustomerAuthCodeFactory
    lateinit var employeeProfileDataSource: Provider<EmployeeProfileSource>
    lateinit var regionUseCaseFactory: RegionUseCaseFactory
    lateinit var confirmEmployeeAuthCodeFactory: ConfirmEmployeeAuthCodeFactory
    lateinit var confirmAuthCodeUseCaseProvider: ConfirmAuthCodeUseCaseProvider
    /**
     * Declared with out so that a provider of any Factory subtype can be assigned; authViewModel
     * returns whatever that provider's get() gives.
     */
    lateinit var authPresenter: Provider<out NewAuthViewModelImpl.Factory>

    /**
     * Calls get() on every invocation, so whether repeated calls share one factory depends on the
     * assigned provider; it throws if authPresenter was never assigned.
     */
    fun authViewModel(): NewAuthViewModelImpl.Factory = authPresenter.get()

    /**
     * Adapts ApplicationComponent; only this and Dispatchers take that graph, and every other
     * adapter here takes AppComponent.
     */
    class ApplicationInfo2(private val component: ApplicationComponent) : Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }

    class Dispatchers(private val component: ApplicationComponent) : Provider<SharedInstanceHolder> {
        override fun get(): SharedInstanceHolder = component.rxBus
    }

    /**
     * Inside AuthComponent this nested class's name hides the imported domain AuthDataSource, so
     * that type is written as its alias CustomerAuthSource; the other adapters use their aliases
     * for the same reason.
     */
    class AuthDataSource(private val component: AppComponent) : Provider<CustomerAuthSource> {
        override fun get(): CustomerAuthSource = component.authDataSource
    }

    class EmployeeAuthDataSource(private val component: AppComponent) : Provider<EmployeeAuthSource> {
        override fun get(): EmployeeAuthSource = component.employeeAuthDataSource
    }

    /** The device's registration with the backend, which a code request needs first. */
    class SessionDataSource(private val component: AppComponent) : Provider<DeviceRegistrationDataSource> {
        /**
         * Calls the component's employeeDeviceRegistrationDataSource() function, so whatever it
         * does runs on each get().
         */
        override fun get(): DeviceRegistrationDataSource = component.employeeDeviceRegistrationDataSource()
    }

    /** Saves the push token together with the registration. */
    class TokenDataSource(private val component: AppComponent) : Provider<DeviceRegistrar> {
        override fun get(): DeviceRegistrar = component.deviceRegistrar
    }

    /**
     * Returns the component's userDataSource, whereas EmployeeProfileDataSource below returns its
     * profileDataSource.
     */
    class ProfileDataSource(private val component: AppComponent) : Provider<UserDataSource> {
        override fun get(): UserDataSource = component.userDataSource
    }

    class CatalogDataSource(private val component: AppComponent) : Provider<CatalogSource> {
        override fun get(): CatalogSource = component.catalogDataSource
    }

    class CartDataSource(private val component: AppComponent) : Provider<CartSource> {
        override fun get(): CartSource = component.cartDataSource
    }

    class CheckDataSource(private val component: AppComponent) : Provider<CheckSource> {
        /**
         * This is also a function call on the component rather than a property read.
         */
        override fun get(): CheckSource = component.checkDataSource()
    }

    class EmployeeProfileDataSource(private val component: AppComponent) : Provider<EmployeeProfileSource> {
        override fun get(): EmployeeProfileSource = component.profileDataSource
    }

    /**
     * Typed with shops.ShopsDataSource and reads employeeShopsDataSource from AppComponent.
     */
    class EmployeeShopsDataSource(private val component: AppComponent) : Provider<ShopsDataSource> {
        override fun get(): ShopsDataSource = component.employeeShopsDataSource
    }
}
