package app.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import spay.sdk.core.ErrorMapper
import spay.sdk.core.OutcomeState
import spay.sdk.core.toOutcomeState
import spay.sdk.domain.model.response.ContentResponse

/**
 * Asks for the cards of an order once the flow is collected and emits the fetched list, or the
 * outcome of the failure; the repository keeps a fetched list in PayDataContract.
 */
class GetListOfCardsWithOrderIdUseCase(
    private val sPayRepository: PaymentRepository,
) {
    operator fun invoke(params: CardsRequestParams): Flow<OutcomeState> = flow {
        emit(request(params))
    }

    private suspend fun request(params: CardsRequestParams): OutcomeState =
        when (val response = sPayRepository.listCardsWithOrderId(params.authorization, params.listOfCardsWithOrderIdRequestBody)) {
            is ContentResponse.Success -> response.data?.let { OutcomeState.OrderDataFetched(it) } ?: ErrorMapper.unknownOutcome()
            is ContentResponse.Failure -> response.error.toOutcomeState { request(params) }
        }
}
