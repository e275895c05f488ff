/*
 * Starts the customer order flow from a fragment. It registers an auth module and an order-flow
 * module with DependencyResolver, builds an order router holder around the fragment's router, and
 * navigates to a payment-method selection screen built for the cart. startPickupNowOrder only
 * starts the order when the user is authorized, and shows an auth dialog otherwise. The object
 * attaches itself to the fragment's lifecycle when it is constructed and detaches in onDestroy,
 * clearing its disposables.
 */
package ru.dalvoza.customer.presentation.cart.order

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.auth.AuthSessionStore
import app.buildvars.FeatureRegistryHolder
import app.di.core.DependencyResolver
import app.di3.AppComponentHolder
import app.di3.AuthModule
import app.di3.OrderFlowModule
import app.navigation.NavigateCommand2
import app.navigation.TaggedRouteScreen
import app.navigation.toRoute
import io.reactivex.disposables.CompositeDisposable
import app.support.ApiModule
import ru.dalvoza.PaymentScreenFactory
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.domain.auth.AuthRepositoryFactory
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.presentation.base.AbsBaseFragment

class CustomerOrderFlowStarter(
    private val isAuthorized: AuthStateChecker,
    private val starter: AbsBaseFragment<*>
) : DefaultLifecycleObserver {

    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        // The observer is added at construction, so onDestroy runs when the fragment is destroyed
        // without the caller wiring it up.
        starter.lifecycle.addObserver(this)
    }

    fun startOrder(cart: ProductsCart) {
        val orderRouter = starter.router
        // The auth module is registered again on every call, before OrderFlowModule is resolved.
        registerAuthModule()
        val factory = ApiModule()
        val orderRouterHolder = DependencyResolver.resolve(
            OrderFlowModule(
                factory
            )
        ).getFactory().create(orderRouter)


        val selectPaymentScreen = FeatureRegistryHolder.INSTANCE
            .get(PaymentScreenFactory::class.java)
            .createSelectPaymentMethod(cart).toRoute()

        // The payment screen is wrapped with the "order_chain.start_screen" tag, which marks it as
        // the first screen of the order chain.
        orderRouterHolder.getOrderRouter().navigate(
            NavigateCommand2(TaggedRouteScreen(selectPaymentScreen, "order_chain.start_screen"), false)
        )
    }

    fun startPickupNowOrder(cart: ProductsCart) {
        if (isAuthorized.authDataSource.isAuthorized()) startOrder(cart)
        else {
            // Ask the user to log in first; the order starts once authorization succeeds
            FeatureRegistryHolder.INSTANCE.get(CustomerAuthFlowRouter::class.java).showAuthDialog(
                rootRouter = starter.router,
            ) {
                // Authorization is checked again inside the dialog callback, so the order starts
                // only if the user actually signed in. Otherwise nothing happens.
                if (isAuthorized.authDataSource.isAuthorized()) startOrder(cart)
            }

        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removing the observer stops further lifecycle callbacks from the fragment to this
        // object.
        starter.lifecycle.removeObserver(this)
        disposables.clear()
    }


    private fun registerAuthModule() {
        // Builds an AuthSessionStore from the app component's auth data source and passes it to
        // DependencyResolver as an AuthModule.
        val authDataSource = AppComponentHolder.get().authComponent.authDataSource
        val authSessionStore = AuthSessionStore(AuthRepositoryFactory.create(authDataSource))
        DependencyResolver.resolve(AuthModule(authSessionStore))
    }
}
