/*
 * Builds a CustomerOrderFlowStarter for a fragment from the shared order component. If the
 * component is missing, it is created once and stored in OrderComponentHolder. An auth repository
 * built from the component's API adapter is wrapped in a session store and an AuthModule, and the
 * starter factory is taken from that module's instance provider.
 */
package ru.dalvoza.customer.presentation

import app.di.ApplicationComponent as CoreComponent
import app.core.CoreComponent as DataComponent
import orderflow.AuthModule
import orderflow.CustomerOrderFlowStarterFactory
import orderflow.OrderComponentHolder
import orderflow.OrderComponentImpl
import orderflow.OrderFlowModule
import ru.dalvoza.CustomerOrderFlowStarterFactory as OrderFlowStarterProvider
import ru.dalvoza.customer.presentation.cart.order.CustomerOrderFlowStarter
import ru.dalvoza.domain.auth.AuthRepositoryFactory
import ru.dalvoza.presentation.base.AbsBaseFragment
import session.AuthSessionStore
import app.support.ApiModule

/**
 * Creates the customer order flow starter for a fragment,
 * building the order component on first use. */
class OrderFlowStarterFactory : OrderFlowStarterProvider {

    override fun create(fragment: AbsBaseFragment<*>): CustomerOrderFlowStarter {
        // This uses the same lazy setup as OrderFlowCoordinator.buildOrderFlow, so whichever runs
        // first creates the component and the other reuses it.
        if (OrderComponentHolder.INSTANCE == null) {
            // fails if the core component has not been set up yet
            CoreComponent.INSTANCE
            OrderComponentHolder.INSTANCE = OrderComponentImpl(DataComponent.INSTANCE)
        }
        val appComp = OrderComponentHolder.INSTANCE!!
        val repository = AuthRepositoryFactory.create(appComp.dataComponent.apiAdapter)
        val sessionStore = AuthSessionStore(repository)
        val authModule = AuthModule(sessionStore)
        val dependencies = dagger.internal.InstanceFactory.create(authModule)
        val orderFlowModule = OrderFlowModule(ApiModule())
        dagger.internal.InstanceFactory.create(orderFlowModule)

        // The starter comes from the AuthModule provider, and the fragment is passed straight
        // through to its factory.
        val provider: CustomerOrderFlowStarterFactory = dependencies.get().getFactory()
        return provider.create(fragment)
    }

}
