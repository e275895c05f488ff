/*
 * Pairs order outcomes with BNPL outcomes and turns every pair into a new session stored in
 * sPayStorage. When the initial params carry a BNPL request body, the BNPL side runs that request;
 * otherwise it comes from EmitNullBnplLambda. zip pairs the nth items of both flows and stops when
 * either one ends. The mapping runs on ioDispatcher, and collection is launched in the caller's
 * scope, so invoke returns at once.
 */
package spay.sdk.core

import app.payment.OrderScreenRequestParams
import app.payment.PaymentPlanBnplParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import logging.Logger
import spay.sdk.domain.model.response.OrderScreenDataResponse

internal class ZipAndSubscribeBnplLambda(
    private val initialState: OrderScreenRequestParams,
    private val outcomeFlow: Flow<OutcomeState>,
    private val interactor: OrderScreenInteractor,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(scope: CoroutineScope): OrderScreenRequestParams {
        // Prepare flow of bnpl data
        val bnplFlow = if (initialState.paymentPlanBnplRequestBody != null) {
            flow(
                BnplDataFlowLambda(
                    interactor.getPaymentPlanBnplUseCase,
                    PaymentPlanBnplParams(
                        initialState.authorization,
                        initialState.paymentPlanBnplRequestBody,
                    ),
                ),
            )
        } else {
            flow { EmitNullBnplLambda<OutcomeState>(this)() }
        }
        outcomeFlow
            .zip(bnplFlow) { a, b ->
                // Zip it with original outcome
                val currentSession = interactor.sPayStorage.session
                when {
                    a is OutcomeState.OrderDataFetched &&
                        b is OutcomeState.BnplDataFetched -> {
                        // BNPL data is saved only when it is enabled; otherwise the order data is
                        // saved with null BNPL.
                        val data = if (b.bnplResponse.isBnplEnabled) {
                            OrderScreenDataResponse(a.orderScreenResponse, b.bnplResponse)
                        } else {
                            Logger.log("BNPL disabled for user")
                            OrderScreenDataResponse(a.orderScreenResponse, null)
                        }
                        // save order data
                        interactor.sPayDataContract.saveOrderScreenData(data)
                        // update flow containing latest data
                        currentSession.copy(state = OutcomeState.OrderScreenData(OutcomeFactory.ClickSource, null))
                    }
                    // Loading on either side stores a's state, so if a is OrderDataFetched while b
                    // is loading, that fetched state becomes the session state.
                    b is OutcomeState.LoadingOutcome || a is OutcomeState.LoadingOutcome -> {
                        currentSession.copy(state = a)
                    }
                    a is OutcomeState.NoInternetOutcome || b is OutcomeState.NoInternetOutcome -> {
                        // The retry runs SubscribeBnplLambda with the same interactor, initial
                        // params and dispatcher.
                        val lambda = SubscribeBnplLambda(this.interactor, initialState, ioDispatcher)
                        currentSession.copy(
                            state = OutcomeState.NoInternetOutcome { lambda() },
                        )
                    }
                    else -> {
                        // Show orderScreen with empty bnpl data
                        (a as? OutcomeState.OrderDataFetched)?.let {
                            Logger.log("Something wrong with BNPL response:  $b")
                            val data = OrderScreenDataResponse(it.orderScreenResponse, null)
                            interactor.sPayDataContract.saveOrderScreenData(data)
                            currentSession.copy(
                                state = OutcomeState.OrderScreenData(OutcomeFactory.ClickSource, null),
                            )
                        } ?: currentSession.copy(
                            state = a,
                        )
                    }
                }
            }.flowOn(ioDispatcher)
            .onEach { interactor.sPayStorage.setSession(it) }
            .launchIn(scope)

        // The params are returned unchanged while the launched collection keeps running in scope.
        return initialState
    }
}
