package ru.dalvoza.presentation.notification.deferred

/**
 * Called by collectInto once for each send result.
 */
internal object ResultAccumulator : (MutableList<Boolean>, Boolean) -> Unit {

    override fun invoke(array: MutableList<Boolean>, result: Boolean) {
        // Each send collects into a fresh list, and every result is appended to it
        array.add(result)
    }
}
