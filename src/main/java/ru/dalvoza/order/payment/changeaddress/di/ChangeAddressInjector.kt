/*
 * Wires the change-address feature by hand into a single ChangeAddressComponent that is created
 * lazily. The app-level component holders supply the parents for the resolver, order, cart and
 * auth sources. The use-case factories, the auth store provider and the interactor factory are
 * chained in order, and the presenter factory ends the chain. The finished component object is
 * returned as-is, and its fields act as the dependency graph.
 */
package ru.dalvoza.order.payment.changeaddress.di

import store.ProvideStoreFactoryFactory as AuthDataSourceFactory_Factory
import app.di.ApplicationComponent
import app.di4.AppComponent
import app.navigation3.ChangeAddressComponent
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.domain.cart.SubmitCartUseCaseFactory
import ru.dalvoza.domain.order.GetMyDeliveryAddressesFactory
import ru.dalvoza.domain.order.GetOrdersByDeliveryTypeFactory
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressDependencies
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressInteractorFactory
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressPresentationDependencies
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressPresenterFactory

object ChangeAddressInjector {

    /**
     * Kotlin's default lazy is synchronized, so init runs once, on first access, and every caller
     * shares that instance.
     */
    val component by lazy { init() }

    private fun init(): ChangeAddressComponent {
        // Both holders must already be initialised before component is first read.
        val appParentApi = ApplicationComponent.ComponentHolder.INSTANCE
        val apiHolder = AppComponent.ComponentHolder.INSTANCE
        val configurator = ChangedFlags()

        val builder = ChangeAddressComponent()
        // The resolver is set first because both ChangeAddressDependencies and the presentation
        // dependencies read it.
        builder.resolver = ChangeAddressComponent.Resolver(appParentApi)
        // The addresses factory is built through the orders-by-delivery-type factory, which is
        // backed by the order data source.
        builder.getAddressesFactory = GetMyDeliveryAddressesFactory(
            getMyOrdersProvider = GetOrdersByDeliveryTypeFactory(
                orderDataSourceProvider = ChangeAddressComponent.OrderDataSource(apiHolder)
            )
        )
        // The submit-cart factory uses the cart data source. AddressToDeliverySingle later uses
        // the submit-cart use case to fetch delivery details for each address.
        builder.submitCartUseCaseFactory = SubmitCartUseCaseFactory(
            cartDataSource = ChangeAddressComponent.CartDataSource(apiHolder)
        )

        // Cached provider so the auth dependency is created once per component
        builder.authInteractorFactory = dagger.internal.DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
            AuthDataSourceFactory_Factory
                .create(configurator, ChangeAddressComponent.Auth(appParentApi))
        )

        // The four fields set above are read here, so they must be assigned before this point or
        // the dependencies would capture nulls. InstanceFactory hands back the same interactor
        // factory on every get.
        val changeAddressInteractorFactory = dagger.internal.InstanceFactory.create(
            ChangeAddressInteractorFactory(
                ChangeAddressDependencies(
                    builder.resolver,
                    builder.getAddressesFactory,
                    builder.submitCartUseCaseFactory,
                    builder.authInteractorFactory
                )
            )
        )

        // The presenter reads the interactor through the provider and shares the same resolver.
        val presantationDeps = ChangeAddressPresentationDependencies(
            changeAddressInteractorFactory,
            builder.resolver
        )

        val changeAddressPresenterFactory = dagger.internal.InstanceFactory.create(ChangeAddressPresenterFactory(presantationDeps))
        // This is the last field assigned, so the component is complete only after this line runs.
        builder.changeAddressPresenterFactory = changeAddressPresenterFactory
        return builder
    }

}
