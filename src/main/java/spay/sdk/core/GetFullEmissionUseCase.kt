/*
 * Loads card data for a payment and passes the authentication result to ListCardsResponseHandler.
 * invoke chooses the card request from whichever of the order-id or purchase bodies is set. It
 * wraps the auth service call in a one-item flow and zips the two flows, so the handler runs only
 * after both have produced a value. Invalid body combinations end early with a DismissDialog
 * event.
 */
package spay.sdk.core

import app.payment.CardsRequestParams
import app.payment.EventListener
import app.payment.GetFullEmissionUseCaseRequestParams
import app.payment.GetListOfCardsParams
import app.payment.GetListOfCardsWithOrderIdUseCase
import app.payment.SPayPresenter
import app.payment.SuspendAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import logging.Logger

/**
 * <p>Fetches cards list and passes it to [ListCardsResponseHandler].</p>
 * @param getListOfCardsWithOrderIdUseCase - use case for fetching cards with order id.
 * @param getListOfCardsWithPurchaseUseCase - use case for fetching cards without order id.
 * @param sPaySdkReducer - receives side effects.
 * @param sPayDataContract - provides payment tool infos if possible.
 * @param sdkAuthDataService - service for auth requests to backend.
 */
internal class GetFullEmissionUseCase(
    private val getListOfCardsWithOrderIdUseCase: GetListOfCardsWithOrderIdUseCase,
    private val getListOfCardsWithPurchaseUseCase: SPayPresenter,
    val sPaySdkReducer: EventListener,
    private val sPayDataContract: PayDataContract,
    internal val sdkAuthDataService: SdkAuthDataService,
) : SuspendAction() {
    override suspend fun invoke(params: Any?, context: CoroutineDispatcher) {
        // params must be a GetFullEmissionUseCaseRequestParams; any other type, or null, throws
        // ClassCastException.
        params as GetFullEmissionUseCaseRequestParams
        //If there is just one payment info - show splash screen
        if (sPayDataContract.paymentToolInfos()?.size == 1) {
            sPaySdkReducer.onEvent(SdkEvent.ShowLoadingScreen(LoadingState.FullEmissionLoading()))
        }
        val orderIdBody = params.listOfCardsWithOrderIdRequestBody
        val purchaseBody = params.listOfCardsWithPurchaseRequestBody
        // Exactly one body must be set; if both or neither are set, the dialog is dismissed and no
        // request is sent.
        if (orderIdBody != null && purchaseBody != null) {
            Logger.log("Passed both purchase and orderId")
            sPaySdkReducer.onEvent(SdkEvent.DismissDialog)
            return
        }
        val getListOfCardsFlow = when {
            orderIdBody != null -> {
                getListOfCardsWithOrderIdUseCase(
                    CardsRequestParams(
                        authorization = params.authorization,
                        listOfCardsWithOrderIdRequestBody = orderIdBody
                    )
                )
            }
            purchaseBody != null -> {
                getListOfCardsWithPurchaseUseCase(
                    GetListOfCardsParams(
                        authorization = params.authorization,
                        listOfCardsWithPurchaseRequestBody = purchaseBody
                    )
                )
            }
            else -> {
                Logger.log("Unpredictable case")
                sPaySdkReducer.onEvent(SdkEvent.DismissDialog)
                return
            }
        }
        // Cold flow: getSdkAuthData runs only when zip collects it, and it emits a single auth
        // state.
        val authFlow =
            flow {
                emit(
                    sdkAuthDataService.getSdkAuthData(
                        authWithPurchaseRequestBody = params.authWithPurchaseRequestBody,
                        authWithOrderIdRequestBody = params.authWithOrderIdRequestBody,
                        authorization = params.authorization,
                    )
                )
            }

        // Authentication and cards request can be sent simultaneously
        authFlow.zip(getListOfCardsFlow) { authState, _ ->
            authState
        }.flowOn(context)
            .onEach {
                // Runs on the collector's dispatcher, because flowOn(context) moves only the
                // upstream flows. zip discards the card response, so the handler receives just the
                // auth state. zip also stops at the shorter flow, so the handler runs at most
                // once.
                ListCardsResponseHandler(
                    useCase = this,
                    response = params.cardSelectionData,
                )(it)
            }.collect()
    }
}
