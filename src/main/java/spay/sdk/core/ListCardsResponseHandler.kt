/*
 * Turns an outcome into a reducer event. OrderDataFetched opens the card-selection screen using
 * the stored mode and the fetched cards.
 */
package spay.sdk.core

import app.payment.CardSelectionData
import logging.Logger

internal class ListCardsResponseHandler(
    private val useCase: GetFullEmissionUseCase,
    private val response: CardSelectionData
) {
    suspend operator fun invoke(value: OutcomeState) {
        Logger.d(value.toString())
        // Every other outcome is logged and dismisses the dialog, so the flow never stays open on
        // an unexpected result.
        when (value) {
            is OutcomeState.OrderDataFetched ->
                useCase.sPaySdkReducer.onEvent(
                    SdkEvent.ShowSelectCardScreenEvent(
                        mode = response.mode,
                        listOfCards = value.orderScreenResponse
                    )
                )

            else -> {
                Logger.d("Unpredictable case")
                useCase.sPaySdkReducer.onEvent(SdkEvent.DismissDialog)
            }
        }
    }
}
