package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Collects the upstream into the given collector; run in the new context without dispatching
internal suspend fun <T, V> ChannelFlowOperator<T, V>.collectWithContextUndispatched(
    collector: FlowCollector<V>
) {
    // Collection runs in the caller's coroutine; nothing here dispatches or switches context.
    flowCollect(collector)
}
