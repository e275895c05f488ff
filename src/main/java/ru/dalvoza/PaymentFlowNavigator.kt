/*
 * Declares building the product-balance flow route and subscribing a fragment to the payment
 * result, which is delivered as a PickupPointResult.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment
import app.navigation.RouteScreen
import pickuppoint.PickupPointResult
import ru.dalvoza.domain.cart.CartProduct as AvailableProduct

interface PaymentFlowNavigator {
    fun createProductBalanceFlow(lastInCaseOfEmptyBalance: List<AvailableProduct>): RouteScreen

    fun listenForPaymentResult(fragment: Fragment, listener: (PickupPointResult) -> Unit)
}
