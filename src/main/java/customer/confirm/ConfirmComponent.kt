/*
 * Holds the providers of the delivery confirmation graph and gives out the confirmation view-model
 * factory. The two nested classes adapt application components into graph providers, one for the
 * build configuration and one for the order data source.
 */
package customer.confirm

import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation.ConfirmDeliveryViewModelImpl
import ru.dalvoza.domain.order.OrderDataSource

/**
 * The delivery confirmation graph; ConfirmDeliveryInjector assigns the providers before
 * confirmation is read.
 */
class ConfirmComponent : ConfirmDetailsProvider {
    lateinit var dataSource: dagger.internal.Provider<StoreFactory>
    lateinit var orderDataSource: OrderDataSourceProvider
    lateinit var factory: javax.inject.Provider<out ConfirmDeliveryViewModelImpl.Factory>

    /**
     * Asks factory for a new value on every read. Reading this before ConfirmDeliveryInjector has
     * assigned factory throws UninitializedPropertyAccessException.
     */
    override val confirmation: ConfirmDeliveryViewModelImpl.Factory
        get() = factory.get()

    class ContextProvider(private val component: ApplicationComponent) : dagger.internal.Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }

    class OrderDataSourceProvider(private val component: AppComponent) : dagger.internal.Provider<OrderDataSource> {
        override fun get(): OrderDataSource = component.orderDataSource
    }
}
