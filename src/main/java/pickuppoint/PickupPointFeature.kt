package pickuppoint

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.RouteScreen
import app.navigation.toRoute
import ru.dalvoza.PaymentFlowNavigator
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.pickup_point.ui.PickupPointFragment

/**
 * The pickup point router the checkout looks up in the feature registry, registered at start in place of
 * [PickupPointScreenFactory] (whose navigator interface differs): it opens the pickup point map for the cart, and a
 * point picked there comes back under the map's "pickup_point" result key.
 */
object PickupPointFeature : PaymentFlowNavigator {

    override fun createProductBalanceFlow(lastInCaseOfEmptyBalance: List<CartProduct>): RouteScreen =
        PickupPointFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putParcelableArrayList("ARG_CART_PRODUCTS", ArrayList(lastInCaseOfEmptyBalance))
            }
        }.toRoute()

    override fun listenForPaymentResult(fragment: Fragment, listener: (PickupPointResult) -> Unit) =
        PickupPointFragment.pickupPointResult.listen(fragment, listener)
}
