package spay.sdk.core

import app.payment.PaymentPlanBnplParams
import app.payment.SPayRepositoryContractHolder
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.ContentResponse

/**
 * Body of the order screen's BNPL flow: asks for the instalment plan once and emits what it
 * brought, the plan or the outcome of the failure.
 */
internal class BnplDataFlowLambda(
    private val useCase: SPayRepositoryContractHolder,
    private val params: PaymentPlanBnplParams,
) : suspend (FlowCollector<OutcomeState?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OutcomeState?>) {
        collector.emit(request())
    }

    private suspend fun request(): OutcomeState =
        when (val response = useCase.sPayRepository.paymentBnplPlan(params.authorization, params.paymentPlanBnplRequestBody)) {
            is ContentResponse.Success -> response.data?.let { OutcomeState.BnplDataFetched(it) } ?: ErrorMapper.unknownOutcome()
            is ContentResponse.Failure -> response.error.toOutcomeState { request() }
        }
}
