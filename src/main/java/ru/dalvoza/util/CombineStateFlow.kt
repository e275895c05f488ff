/*
 * Exposes two StateFlows as one StateFlow of their transformed pair; value and replayCache call
 * transform afresh on each read, and nothing is stored.
 */
package ru.dalvoza.util

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

class CombineStateFlow<P1, P2 : Any, R : Any>(
    private val flow1: StateFlow<P1>,
    private val flow2: StateFlow<P2>,
    private val transform: (P1, P2) -> R
) : StateFlow<R> {

    override val value: R
        get() = transform(flow1.value, flow2.value)

    override val replayCache: List<R>
        get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<R>): Nothing {
        flow1.combine(flow2) { p1, p2 -> transform(p1, p2) }.collect(collector)
        // This only satisfies the Nothing return type, because collecting StateFlows never ends
        // normally.
        error("Shouldn't happen")
    }
}
