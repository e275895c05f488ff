package ru.dalvoza.presentation.notification.deferred

/**
 * Called by collectInto once for each send result.
 */
internal object ResultAccumulator : (List<Boolean>, Boolean) -> Unit {

    override fun invoke(array: List<Boolean>, result: Boolean) {
        // The combined list is discarded, so the collected list stays as it was
        array + result
    }
}
