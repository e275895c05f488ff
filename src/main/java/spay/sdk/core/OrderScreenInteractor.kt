/*
 * Loads order-screen data through one of two card-list requests, one keyed by order id and one by
 * purchase. Exactly one request body must be set. When both or neither are set, the code logs the
 * problem, writes an error state into the stored session and requests nothing. Otherwise the
 * chosen use case's result is passed, with the params, this interactor and the IO dispatcher, to
 * ZipAndSubscribeBnplLambda inside a coroutineScope.
 */
package spay.sdk.core

import app.payment.CardsRequestParams
import app.payment.GetListOfCardsParams
import app.payment.GetListOfCardsWithOrderIdUseCase
import app.payment.OrderScreenRequestParams
import app.payment.SPayPresenter
import app.payment.SPayRepositoryContractHolder
import app.payment.SessionStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import logging.Logger
import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody

internal class OrderScreenInteractor(
    private val getListOfCardsWithOrderIdUseCase: GetListOfCardsWithOrderIdUseCase,
    private val getListOfCardsWithPurchaseUseCase: SPayPresenter,
    val getPaymentPlanBnplUseCase: SPayRepositoryContractHolder,
    val sPayDataContract: PayDataContract,
    val sPayStorage: SessionStore
) {

    internal suspend fun getOrderScreenData(
        orderScreenRequestParams: OrderScreenRequestParams,
        dispatcherIo: CoroutineDispatcher
    ) {
        when {
            orderScreenRequestParams.listOfCardsWithOrderIdRequestBody == null &&
                    orderScreenRequestParams.listOfCardsWithPurchaseRequestBody == null -> {
                Logger.error("${ListOfCardsWithOrderIdRequestBody::class.java} and ${ListOfCardsWithPurchaseRequestBody::class.java} is null")

                // Only the session's state is replaced; its other fields are copied unchanged
                // before the early return.
                sPayStorage.setSession(sPayStorage.getSession().copy(state = ErrorMapper.errorState()))
                return
            }

            orderScreenRequestParams.listOfCardsWithOrderIdRequestBody != null &&
                    orderScreenRequestParams.listOfCardsWithPurchaseRequestBody != null -> {
                Logger.error("${ListOfCardsWithOrderIdRequestBody::class.java} and ${ListOfCardsWithPurchaseRequestBody::class.java} both are not null")

                sPayStorage.setSession(sPayStorage.getSession().copy(state = ErrorMapper.errorState()))
                return
            }
        }

        // After the checks, a null order-id body means the purchase body is set, which the !!
        // below depends on.
        val listOfCardsFlow = orderScreenRequestParams.listOfCardsWithOrderIdRequestBody?.let {
            getListOfCardsWithOrderIdUseCase(
                params = CardsRequestParams(
                    authorization = orderScreenRequestParams.authorization,
                    listOfCardsWithOrderIdRequestBody = it
                )
            )
        } ?: getListOfCardsWithPurchaseUseCase(
            params = GetListOfCardsParams(
                authorization = orderScreenRequestParams.authorization,
                listOfCardsWithPurchaseRequestBody = orderScreenRequestParams.listOfCardsWithPurchaseRequestBody!!
            )
        )

        // coroutineScope suspends until every child the lambda starts in this scope finishes. A
        // failing child cancels its siblings, and the error is rethrown here.
        coroutineScope {
            val zipAndSubscribeBnpl = ZipAndSubscribeBnplLambda(
                orderScreenRequestParams,
                listOfCardsFlow,
                this@OrderScreenInteractor,
                dispatcherIo
            )
            zipAndSubscribeBnpl(this)
        }
    }
}
