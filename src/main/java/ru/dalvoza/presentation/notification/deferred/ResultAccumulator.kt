package ru.dalvoza.presentation.notification.deferred

/**
 * Called by collectInto once for each send result.
 */
internal object ResultAccumulator : (List<Boolean>, Boolean) -> Unit {

    override fun invoke(array: List<Boolean>, result: Boolean) {
        // PushQueueSender collects into a fresh ArrayList, so the result is appended to it
        (array as MutableList<Boolean>).add(result)
    }
}
