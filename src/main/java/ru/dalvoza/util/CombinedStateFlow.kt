package ru.dalvoza.util

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * A state derived from two states without a scope of its own: its value is computed from theirs
 * on every read, and collectors get it again whenever either changes.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class CombinedStateFlow<A, B, R>(
    private val first: StateFlow<A>,
    private val second: StateFlow<B>,
    private val transform: (A, B) -> R,
) : StateFlow<R> {

    override val value: R
        get() = transform(first.value, second.value)

    override val replayCache: List<R>
        get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<R>): Nothing {
        combine(first, second, transform).distinctUntilChanged().collect(collector)
        // Both sources are state flows, which never complete; this is only reached if one did.
        awaitCancellation()
    }
}
