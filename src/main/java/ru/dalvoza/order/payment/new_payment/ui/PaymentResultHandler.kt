/*
 * Runs on demand and turns a payment SDK result into one view-model call: cancels, user-closed SDK
 * sessions and errors without a merchant error cancel the payment, other errors pass their
 * description, and processing counts as success.
 */
package ru.dalvoza.order.payment.new_payment.ui

import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult

class PaymentResultHandler(
    private val paymentResult: PaymentResult,
    private val paymentFragment: PaymentFragment,
) : Runnable {

    override fun run() {
        when (paymentResult) {
            is PaymentResult.Cancel -> {
                paymentFragment.viewModel.cancelPayment()
            }
            is PaymentResult.Error -> {
                val error = paymentResult.merchantError

                // A null merchant error takes the cancel path, so `description` is only read on a
                // non-null error.
                if (error is MerchantError.SdkClosedByUser || error == null) {
                    paymentFragment.viewModel.cancelPayment()
                } else {
                    paymentFragment.viewModel.sdkError(error.description)
                }
            }
            is PaymentResult.Processing -> {
                paymentFragment.viewModel.paymentSuccess(null)
            }
            is PaymentResult.Success -> {
                paymentFragment.viewModel.paymentSuccess(null)
            }
        }
    }
}
