/*
 * Builds the payment-method selection and payment screens, and exposes the order-flow
 * collaborators passed in at construction. Both selection builders wrap the cart in a
 * DeliveryChoice with no recipient and bonuses off, then hand it to
 * SelectPaymentMethodFragment.create. Callers get the payment result from
 * PaymentFragment.paymentResult, which showPaymentDialog subscribes each fragment to.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment
import app.navigation.RouteScreen
import app.navigation.toRoute
import ru.dalvoza.customer.presentation.CustomerOrderFlowStarterFactoryImpl
import ru.dalvoza.customer.presentation.OrderFlowCoordinator
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.order.DeliveryChoice
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.order.PaymentResult as PaymentOutcome
import ru.dalvoza.domain.order.BarcodeItem as AvailableProduct
import ru.dalvoza.order.payment.new_payment.ui.PaymentFragment
import ru.dalvoza.order.payment.new_screen.ui.SelectPaymentMethodFragment

class PaymentNavigatorImpl(
    commander: CustomerOrderFlowStarterFactoryImpl?,
    routeCommander: OrderFlowCoordinator,
) : PaymentScreenFactory {
    /**
     * Kept as its interface type and may be null; createOrderFlowStarterFactory returns it
     * unchanged.
     */
    private val commander: CustomerOrderFlowStarterFactory? = commander
    /**
     * Every createResultListener call returns this same coordinator instance.
     */
    private val routeCommander: PaymentResultListener = routeCommander

    override fun createSelectPaymentMethodWithDefault(
        cart: ProductsCart,
        deliveryAddressId: String?,
        productBalance: List<AvailableProduct>,
    ): SelectPaymentMethodFragment {
        // The product balance travels with the choice so the screen can use it when the balance is
        // empty. No recipient is chosen yet.
        val deliveryChoice = DeliveryChoice.PickupNow(
            cart=cart,
            recipient=null,
            shopId=deliveryAddressId,
            isUseBonuses=false,
            productBalance = productBalance,
        )
        return SelectPaymentMethodFragment.create(deliveryChoice)
    }

    override fun createSelectPaymentMethod(cart: ProductsCart): SelectPaymentMethodFragment {
        // Plain pickup with no shop chosen yet and no product balance attached.
        val deliveryChoice = DeliveryChoice.Pickup(
            cart=cart,
            recipient=null,
            isUseBonuses=false,
            shopId=null,
        )
        return SelectPaymentMethodFragment.create(deliveryChoice)
    }

    override fun createOrderFlowStarterFactory(): CustomerOrderFlowStarterFactory? = commander

    override fun showPaymentDialog(fragment: Fragment, listener: (PaymentOutcome) -> Unit) {
        // Shows nothing by itself. It subscribes the fragment to the result holder on
        // PaymentFragment, so the listener receives PaymentOutcome values from it.
        PaymentFragment.paymentResult.listen(fragment, listener)
    }

    /**
     * Wraps a new PaymentFragment built from the order summary in a RouteScreen for the router.
     */
    override fun createPaymentFlow(paymentInfo: OrderSummary): RouteScreen =
        PaymentFragment.newInstance(paymentInfo).toRoute()

    override fun createResultListener(): PaymentResultListener = routeCommander
}
