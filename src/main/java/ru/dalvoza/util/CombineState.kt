package ru.dalvoza.util

import kotlinx.coroutines.flow.StateFlow

/**
 * The state [transform] makes of [first] and [second], kept current as they change.
 */
fun <A, B, R> combineState(
    first: StateFlow<A>,
    second: StateFlow<B>,
    transform: (A, B) -> R,
): StateFlow<R> = CombinedStateFlow(first, second, transform)
