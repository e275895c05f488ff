/*
 * Builds the payment screens: payment-method selection for a cart, the payment dialog with a
 * result callback, and the route for an order's payment flow.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment
import app.navigation.RouteScreen
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.order.PaymentResult
import ru.dalvoza.order.payment.new_screen.ui.SelectPaymentMethodFragment

interface PaymentScreenFactory {
    fun createResultListener(): PaymentResultListener
    /**
     * Selection screen preset with an optional default method and limited to the allowed methods.
     */
    fun createSelectPaymentMethodWithDefault(
        cart: ProductsCart,
        defaultMethod: String?,
        allowedPaymentMethods: List<ru.dalvoza.domain.order.BarcodeItem>,
    ): SelectPaymentMethodFragment

    fun createSelectPaymentMethod(cart: ProductsCart): SelectPaymentMethodFragment
    /**
     * A null result means no order flow starter factory is offered.
     */
    fun createOrderFlowStarterFactory(): CustomerOrderFlowStarterFactory?
    fun showPaymentDialog(fragment: Fragment, listener: (PaymentResult) -> Unit)
    fun createPaymentFlow(orderSummary: OrderSummary): RouteScreen
}
