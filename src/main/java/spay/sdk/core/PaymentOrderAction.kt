/*
 * Builds a payment order request and hands it to the view model's retrying use case. It first
 * looks up the device IP on the IO dispatcher. It then picks credentials from either the SDK
 * config or the payment model, generates a fresh request id, and sends everything off on IO.
 */
package spay.sdk.core

import app.payment.GetPaymentOrderRequestParams
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import spay.sdk.RedirectActivityViewModel
import spay.sdk.domain.model.PaymentModel
import spay.sdk.domain.model.request.PaymentOrderRequestBody

internal class PaymentOrderAction(
    private val viewModel: RedirectActivityViewModel,
    private val paymentModel: PaymentModel,
) {
    suspend operator fun invoke() {
        val ip = withContext(Dispatchers.IO) {
            // The lookup result goes into a one-entry map under the key "ip", which becomes the
            // request's fields.
            GetIpAddressLambda(viewModel.contractHolder).invoke()
        }.let { mapOf("ip" to it) }
        // Config credentials are used only when the tracker exists and is enabled in BY_USER mode;
        // a null tracker falls back to the payment model.
        val authorization = if (viewModel.settings.tracker?.isEnabled(AnalyticsTracker4.Mode.BY_USER) == true) {
            viewModel.sdkConfig.credentials.apiKey
        } else {
            paymentModel.authorization
        }
        // Repeats the check above, so the login and the authorization always come from the same
        // source.
        val merchantLogin = if (viewModel.settings.tracker?.isEnabled(AnalyticsTracker4.Mode.BY_USER) == true) {
            viewModel.sdkConfig.credentials.merchantLogin
        } else {
            paymentModel.merchantLogin
        }
        // The request id is 32 hex characters: the 36-character UUID string with its 4 dashes
        // removed, so every call gets a new id.
        val params = GetPaymentOrderRequestParams(
            authorization = authorization,
            paymentOrderRequestBody = PaymentOrderRequestBody(
                // Random UUID without dashes
                requestId = UUID.randomUUID().toString().replace("-", ""),
                merchantLogin = merchantLogin,
                orderId = viewModel.sdkConfig.orderId ?: paymentModel.orderId,
                paymentToken = paymentModel.paymentToken,
                fields = ip,
            )
        )
        viewModel.retryingCardsUseCase(params, dispatcher = Dispatchers.IO)
    }
}
