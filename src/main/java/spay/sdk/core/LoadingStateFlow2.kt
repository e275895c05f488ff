/*
 * Wraps the loading-state source as a flow of OutcomeState.Loading: each collection subscribes to
 * the source once and passes every outcome through a narrowing collector.
 */
package spay.sdk.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.core.OutcomeState

internal class LoadingStateFlow2(
    private val source: LoadingStateFlow
) : Flow<OutcomeState.Loading> {

    override suspend fun collect(collector: FlowCollector<OutcomeState.Loading>) {
        source.collect(LoadingStateFlowCollector(collector))
    }
}
