/*
 * Wraps an Outcome flow so that each collect runs the upstream through a filtering collector,
 * which passes on only values whose state is a LoadingOutcome.
 */
package spay.sdk.core

import app.payment.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateFlow(
    private val upstream: Flow<Outcome>,
) : Flow<Outcome> {
    override suspend fun collect(collector: FlowCollector<Outcome>) {
        upstream.collect(LoadingStateFilterCollector(collector))
    }

    private class LoadingStateFilterCollector(
        private val downstream: FlowCollector<Outcome>,
    ) : FlowCollector<Outcome> {
        override suspend fun emit(value: Outcome) {
            // Every other state is dropped silently, so the downstream never sees a non-loading
            // outcome.
            when (value.state) {
                is OutcomeState.LoadingOutcome -> downstream.emit(value)
                else -> Unit
            }
        }
    }
}
