/*
 * Requests a payment token according to the provider's scenario. A purchase scenario calls
 * getPaymentToken, and an order-id scenario calls getPaymentTokenWithOrderId; both get the tool
 * info and the saved-data flag.
 */
package spay.sdk.core

import spay.sdk.RedirectActivityViewModel
import spay.sdk.domain.model.Scenarios
import spay.sdk.domain.model.response.PaymentToolInfo

internal class GetPaymentTokenLambda(private val viewModel: RedirectActivityViewModel, private val toolInfo: PaymentToolInfo, private val useSavedData: Boolean) {
    suspend operator fun invoke() {
        when (viewModel.sdkProvider.scenarios()) {
            is Scenarios.PurchaseScenario -> viewModel.getPaymentToken(toolInfo, useSavedData)
            is Scenarios.OrderIdScenario -> viewModel.getPaymentTokenWithOrderId(toolInfo, useSavedData)
        }
    }
}
