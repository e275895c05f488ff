/*
 * Turns card-list responses into ClientData. Each collect subscribes upstream again and maps every
 * item through CardsFlowCollector.
 */
package spay.sdk.core

import app.payment.ClientData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.ListOfCardsResponseBody

internal class MappedCardsFlow(private val upstream: Flow<ListOfCardsResponseBody>): Flow<ClientData> {
    override suspend fun collect(collector: FlowCollector<ClientData>) {
        upstream.collect(CardsFlowCollector(collector))
    }
 }
