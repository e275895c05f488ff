package pickuppoint

import androidx.fragment.app.Fragment
import app.navigation.RouteScreen
import ru.dalvoza.PaymentFlowNavigator
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.domain.cart.CartProduct

/**
 * The pickup point router the checkout looks up in the feature registry, registered at start in place of
 * [PickupPointScreenFactory] while the pickup point map (PickupPointFragment and its view model) is out of the build:
 * a chosen point comes back under the map's "pickup_point" result key; the map itself can't be opened yet.
 */
object PickupPointFeature : PaymentFlowNavigator {

    private val pickupPointResult = FragmentResultWrapper<PickupPointResult>("pickup_point")

    override fun createProductBalanceFlow(lastInCaseOfEmptyBalance: List<CartProduct>): RouteScreen =
        throw UnsupportedOperationException("the pickup point map (PickupPointFragment) is out of the build")

    override fun listenForPaymentResult(fragment: Fragment, listener: (PickupPointResult) -> Unit) =
        pickupPointResult.listen(fragment, listener)
}
