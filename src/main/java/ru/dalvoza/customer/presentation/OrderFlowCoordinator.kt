/*
 * Handles payment results by sending navigation commands to the order flow's router. The companion
 * helper creates the process-wide order component in OrderComponentHolder if it is missing. It
 * then builds an auth session store from that component's API adapter and gets a router holder for
 * the caller's router from the order-flow factory. On failure, the flow stack is cleared and the
 * details screen for the failed order is shown. On cancel, the order chain's start screen is
 * opened.
 */
package ru.dalvoza.customer.presentation

import android.os.Bundle
import app.di.ApplicationComponent as CoreComponent
import app.core.CoreComponent as DataComponent
import app.navigation.OrderUseCase as ChainStartCommand
import app.navigation.ClearStack as ClearStackCommand
import app.navigation.NavigateCommand2
import app.navigation.ProceedClickListener as PopCommand
import app.navigation.RouterRoot
import app.navigation.toRoute
import orderflow.AuthModule
import orderflow.CustomerOrderFlowFactory
import orderflow.OrderComponentHolder
import orderflow.OrderComponentImpl
import orderflow.OrderFlowModule
import ru.dalvoza.PaymentResultListener as OrderNavigation
import ru.dalvoza.customer.presentation.cart.order.OrderRouterHolder
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsFragment
import ru.dalvoza.domain.auth.AuthRepositoryFactory
import ru.dalvoza.domain.order.Order
import session.AuthSessionStore
import app.support.ApiModule

class OrderFlowCoordinator : OrderNavigation {
  companion object {

    /**
     * Builds the order flow for [router],
     * creating the order component on first use.
     */
    fun buildOrderFlow(router: RouterRoot): OrderRouterHolder {
      // Only the first call creates the component. Later calls, and OrderFlowStarterFactory in
      // this package, reuse the one stored in the holder.
      if (OrderComponentHolder.INSTANCE == null) {
        // fails if the core component has not been set up yet
        CoreComponent.INSTANCE
        OrderComponentHolder.INSTANCE = OrderComponentImpl(DataComponent.INSTANCE)
      }
      val appComponent = OrderComponentHolder.INSTANCE!!
      val authApi = AuthRepositoryFactory.create(appComponent.dataComponent.apiAdapter)
      val authRepository = AuthSessionStore(authApi)

      dagger.internal.InstanceFactory.create(AuthModule(authRepository))

      val component = dagger.internal.InstanceFactory.create(OrderFlowModule(ApiModule()))
      val factory: CustomerOrderFlowFactory = component.get().getFactory()
      return factory.create(router)
    }
  }

  override fun onSuccess(router: RouterRoot, order: Order) {
  }

  override fun onFailure(router: RouterRoot, order: Order) {
    val flowHolder =buildOrderFlow(router)

    val fragment = OrderDetailsFragment()
    // Any arguments bundle the fragment already has is reused, so the order is added under the
    // "order" key next to existing entries.
    val args = fragment.arguments ?: Bundle()
    args.putParcelable("order", order)
    fragment.arguments = args

    // Order matters here: the stack is cleared, then the details route is added, and only then
    // does PopCommand run.
    flowHolder.router.executeCommand(ClearStackCommand())
    flowHolder.router.executeCommand(NavigateCommand2(
      fragment.toRoute(), finishIfExist = false
    ))
    flowHolder.router.executeCommand(PopCommand)
  }

  override fun onCancel(router: RouterRoot) {
    val flowHolder = buildOrderFlow(router)
    flowHolder.router.executeCommand(ChainStartCommand("order_chain.start_screen"))
  }
}
