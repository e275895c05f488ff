/*
 * Starts full emission for the selected card. It shows a loading screen when exactly one payment
 * tool exists, then builds the request from the selection data and the bank auth result. It hands
 * that request to the full emission use case on the IO dispatcher.
 */
package spay.sdk.core

import app.payment.BankAuthResult
import app.payment.CardSelectionData
import auth.BankAuthData
import kotlinx.coroutines.Dispatchers
import logging.Logger
import spay.sdk.core.SdkEvent.DismissDialog
import spay.sdk.core.SdkEvent.ShowLoadingScreen

internal class GetFullEmissionCollector(
    private val viewModel: SdkFlowBottomSheetViewModel,
    private val requestParams: CardSelectionData,
    private val collector: BankAuthResult<BankAuthData>
) {
    suspend fun collect() {
        val paymentToolInfo = viewModel.dataContract.getPaymentToolInfo()
        // Show the full emission loading screen if there is a single card
        if (paymentToolInfo?.size == 1) {
            viewModel.reducer.onEvent(
                ShowLoadingScreen(
                    LoadingState.FullEmissionLoading(0)
                )
            )
        }
        val loginRequest = viewModel.getFullEmissionRequestParams(requestParams, collector)
        if (loginRequest != null) {
            viewModel.fullEmissionUseCase.collectEmission(loginRequest, Dispatchers.IO)
        } else {
            // With no request to send, the flow ends by logging and dismissing the dialog.
            Logger.error("Unpredictable case")
            viewModel.reducer.onEvent(DismissDialog)
        }
    }
}
