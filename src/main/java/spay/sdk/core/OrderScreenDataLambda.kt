/*
 * Chooses which order screen fetch the view model runs from the stored scenario: a purchase
 * scenario fetches with purchase data, and an order id scenario fetches with the order id.
 */
package spay.sdk.core

import spay.sdk.RedirectActivityViewModel
import spay.sdk.domain.model.Scenarios

fun interface OrderScreenDataLambda {
    suspend operator fun invoke()
}

class OrderScreenDataLambdaImpl(private val viewModel: RedirectActivityViewModel) :
    OrderScreenDataLambda {
    override suspend fun invoke() {
        when(viewModel.scenarioStore.getScenarios()) {
            is Scenarios.PurchaseScenario -> {
                viewModel.fetchOrderScreenDataWithPurchase()
            }
            is Scenarios.OrderIdScenario -> {
                viewModel.fetchOrderScreenDataWithOrderId()
            }
        }
    }
}
