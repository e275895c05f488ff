/*
 * Forwards each Outcome's state downstream as OutcomeState.Loading; any state of another kind
 * makes the cast throw ClassCastException to the collecting coroutine.
 */
package spay.sdk.core

import app.payment.Outcome
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.core.OutcomeState

internal class LoadingStateFlowCollector(
    private val collector: FlowCollector<OutcomeState.Loading>
) : FlowCollector<Outcome> {

    override suspend fun emit(value: Outcome) {
        collector.emit(value.state as OutcomeState.Loading)
    }
}
