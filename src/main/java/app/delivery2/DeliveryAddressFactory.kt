/*
 * Builds a fresh DaggerAppComponent on each call to createPresenterState and returns it as the
 * DeliveryAddressPresenterProvider. The request, strategy and flag come from Args; the shared
 * services come from the ApplicationComponent and DataSourceHolder component holders. Each input
 * is wrapped as a provider or instance factory and handed to DeliveryAddressPresenterFactory. The
 * key argument is not read.
 */
package app.delivery2

import app.di.ApplicationComponent
import app.di4.DataSourceHolder
import app.presenter.PresenterFactory
import ru.dalvoza.DeliveryRequest
import ru.dalvoza.domain.cart.SubmitCartUseCaseFactory
import ru.dalvoza.presentation.delivery.DeliveryAddressAction
import ru.dalvoza.presentation.delivery.DeliveryAddressPresenterFactory

object DeliveryAddressFactory :
    PresenterFactory<DeliveryAddressPresenterProvider, DeliveryAddressFactory.Args>() {

    override fun createPresenterState(
        args: Args,
        key: String
    ): DeliveryAddressPresenterProvider {
        val request = args.request
        val strategy = args.strategy
        // Both holders' INSTANCE values are read at this call, so each new component sees whatever
        // they hold at that moment.
        val applicationComponent = ApplicationComponent.ComponentHolder.INSTANCE
        val dataSourceHolder = DataSourceHolder.ComponentHolder.INSTANCE
        val goToSelectAddressWhenEmpty = args.goToSelectAddressWhenEmpty
        // The component is assembled provider by provider.
        val component = DaggerAppComponent()
        component.applicationDependencyProvider =
            DaggerAppComponent.ApplicationDependencyProvider(applicationComponent)
        // The cart data-source provider only feeds submitCartUseCaseFactory and is not stored on
        // the component.
        val cartDataSourceProvider = DaggerAppComponent.CartDataSourceProvider(dataSourceHolder)
        component.submitCartUseCaseFactory = SubmitCartUseCaseFactory(cartDataSourceProvider)
        // InstanceFactory wraps fixed Args values so that the presenter factory can take them as
        // providers, the same way it takes the others.
        component.requestFactory = dagger.internal.InstanceFactory.create(request)
        component.goToSelectAddressWhenEmptyFactory = dagger.internal.InstanceFactory.create(goToSelectAddressWhenEmpty)
        // strategyFactory and dataSourceDependencyProvider stay local, so only the presenter
        // factory keeps a reference to them.
        val strategyFactory = dagger.internal.InstanceFactory.create(strategy)
        val dataSourceDependencyProvider =
            DaggerAppComponent.DataSourceDependencyProvider(dataSourceHolder)
        // The presenter factory is wrapped by dagger.internal.DoubleCheck.provider before it is stored as the presenter
        // provider.
        component.presenterProvider = dagger.internal.DoubleCheck.provider(
            DeliveryAddressPresenterFactory(
                component.applicationDependencyProvider,
                component.submitCartUseCaseFactory,
                component.requestFactory,
                component.goToSelectAddressWhenEmptyFactory,
                strategyFactory,
                dataSourceDependencyProvider,
            )
        )
        return component
    }

    /**
     * Each of the three fields becomes one instance factory in createPresenterState.
     */
    data class Args(
        val request: DeliveryRequest,
        val strategy: DeliveryAddressAction,
        val goToSelectAddressWhenEmpty: Boolean,
    )
}
