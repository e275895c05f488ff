package ru.dalvoza

import androidx.fragment.app.Fragment
import app.navigation.RouteScreen
import app.navigation.toRoute
import ru.dalvoza.customer.presentation.CustomerOrderFlowStarterFactoryImpl
import ru.dalvoza.customer.presentation.OrderFlowCoordinator
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.order.DeliveryChoice
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.order.PaymentOutcome
import ru.dalvoza.order.payment.new_payment.ui.PaymentFragment
import ru.dalvoza.order.payment.new_screen.ui.SelectPaymentMethodFragment

/**
 * Adapts the concrete coordinator and starter factory to the narrower interfaces the payment
 * screens use.
 */
class PaymentNavigatorImpl(
    commander: CustomerOrderFlowStarterFactoryImpl?,
    routeCommander: OrderFlowCoordinator,
) : PaymentScreenFactory {
    /**
     * This assignment compiles only because CustomerOrderFlowStarterFactoryImpl implements
     * CustomerOrderFlowStarterFactory. A null argument stays null.
     */
    private val commander: CustomerOrderFlowStarterFactory? = commander
    /**
     * Likewise, OrderFlowCoordinator must implement PaymentResultListener for this to compile.
     */
    private val routeCommander: PaymentResultListener = routeCommander

    override fun createSelectPaymentMethodWithDefault(
        cart: ProductsCart,
        deliveryAddressId: String?,
        productBalance: List<AvailableProduct>,
    ): SelectPaymentMethodFragment {
        // The product balance travels with the choice so the screen can use it when the balance is
        // empty. No payment link exists yet.
        val deliveryChoice = DeliveryChoice.PickupNow(
            products=cart,
            paymentLink=null,
            selectedShopId=deliveryAddressId,
            isFromProfile=false,
            lastInCaseOfEmptyBalance = productBalance,
        )
        return SelectPaymentMethodFragment.newInstance(deliveryChoice)
    }

    override fun createSelectPaymentMethod(cart: ProductsCart): SelectPaymentMethodFragment {
        val deliveryChoice = DeliveryChoice.Pickup(
            products=cart,
            paymentLink=null,
            isFromProfile=false,
            source=null,
        )
        return SelectPaymentMethodFragment.newInstance(deliveryChoice)
    }

    /**
     * Returns null whenever the constructor got null.
     */
    override fun createOrderFlowStarterFactory(): CustomerOrderFlowStarterFactory? = commander

    override fun showPaymentDialog(fragment: Fragment, listener: (PaymentOutcome) -> Unit) {
        // The listener is tied to the given fragment and receives the PaymentOutcome sent by
        // PaymentFragment.
        PaymentFragment.result.listen(fragment, listener)
    }

    override fun createPaymentFlow(paymentInfo: OrderSummary): RouteScreen =
        toRoute(PaymentFragment.newInstance(paymentInfo))

    override fun createResultListener(): PaymentResultListener = routeCommander
}
