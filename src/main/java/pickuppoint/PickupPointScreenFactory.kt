/*
 * Builds the pickup-point screen as a navigation route with the cart products in its arguments,
 * and hands result listening to PickupPointFragment.pickupPointResult.
 */
package pickuppoint

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.RouteScreen
import app.navigation.toRoute
import ru.dalvoza.PaymentFlowNavigator
import ru.dalvoza.domain.cart.CartProduct as ProductsInCart
import ru.dalvoza.pickup_point.ui.PickupPointFragment

object PickupPointScreenFactory: PaymentFlowNavigator {
    override fun createProductBalanceFlow(cartProducts: List<ProductsInCart>): RouteScreen = PickupPointFragment().apply {
        // Reuses any existing arguments bundle so earlier entries stay, and copies the list into
        // an ArrayList because putParcelableArrayList takes one.
        arguments = (arguments ?: Bundle()).apply {
            putParcelableArrayList("ARG_CART_PRODUCTS", ArrayList(cartProducts))
        }
    }.toRoute()

    override fun listenForPaymentResult(fragment: Fragment, listener: (PickupPointResult) -> Unit) = PickupPointFragment.pickupPointResult.listen(fragment, listener)
}
