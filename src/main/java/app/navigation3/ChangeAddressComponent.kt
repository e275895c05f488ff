/*
 * Collects the providers that the change-address view model factory comes from. Its nested
 * adapters expose single properties of the two application components as dagger Providers, and
 * each adapter reads its component's property again on every get().
 */
package app.navigation3

import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Provider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.cart.SubmitCartUseCase
import ru.dalvoza.domain.order.GetMyDeliveryAddresses
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressViewModelImpl
import ru.dalvoza.domain.cart.CartDataSource as CartSource
import ru.dalvoza.domain.order.OrderDataSource as OrderSource

/**
 * The change-address screen's graph; ChangeAddressInjector assigns the providers before
 * viewModelFactory() is read.
 */
class ChangeAddressComponent {
    /**
     * All five are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resolver: Provider<RxSchedulers>
    lateinit var getAddressesFactory: Provider<GetMyDeliveryAddresses>
    lateinit var submitCartUseCaseFactory: Provider<SubmitCartUseCase>
    lateinit var authInteractorFactory: Provider<StoreFactory>
    /**
     * The out projection lets a provider of any Factory subtype be assigned here.
     */
    lateinit var changeAddressPresenterFactory: javax.inject.Provider<out ChangeAddressViewModelImpl.Factory>

    /**
     * Calls get() on each read, so whether the Factory is new or shared depends on the assigned
     * provider.
     */
    fun viewModelFactory(): ChangeAddressViewModelImpl.Factory = changeAddressPresenterFactory.get()

    class Resolver(private val component: ApplicationComponent) : Provider<RxSchedulers> {
        override fun get(): RxSchedulers = component.rxScheduler
    }

    /**
     * The domain sources are imported as OrderSource and CartSource so these adapters can keep the
     * plain names.
     */
    class OrderDataSource(private val component: AppComponent) : Provider<OrderSource> {
        override fun get(): OrderSource = component.orderDataSource
    }

    class CartDataSource(private val component: AppComponent) : Provider<CartSource> {
        override fun get(): CartSource = component.cartDataSource
    }

    class Auth(private val component: ApplicationComponent) : Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }
}
