package app.payment

import spay.sdk.common.SPaySdkReducer
import app.base.BaseAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import spay.sdk.core.ErrorMapper
import spay.sdk.core.OutcomeState
import spay.sdk.core.PayDataContract
import spay.sdk.core.toOutcomeState
import spay.sdk.domain.model.response.ContentResponse

/**
 * A BaseAction(0) built on repository, data contract and reducer dependencies.
 */
internal class SPayPresenter(
    private val sPayRepository: SPayRepository,
    private val sPayDataContract: PayDataContract,
    private val sPaySdkReducer: SPaySdkReducer,
) : BaseAction(0) {

    /**
     * Asks for the cards of a purchase once the flow is collected and emits the fetched list, or
     * the outcome of the failure; the repository keeps a fetched list in the data contract.
     */
    operator fun invoke(params: GetListOfCardsParams): Flow<OutcomeState> = flow {
        emit(request(params))
    }

    private suspend fun request(params: GetListOfCardsParams): OutcomeState =
        when (val response = sPayRepository.listCardsWithPurchase(params.authorization, params.listOfCardsWithPurchaseRequestBody)) {
            is ContentResponse.Success -> response.data?.let { OutcomeState.OrderDataFetched(it) } ?: ErrorMapper.unknownOutcome()
            is ContentResponse.Failure -> response.error.toOutcomeState { request(params) }
        }
}
