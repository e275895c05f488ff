/*
 * Turns the collected per-push results into a callback. Any false asks for a retry, while all true
 * results or an empty list count as all sent.
 */
package ru.dalvoza.presentation.notification.deferred

internal class SendResultHandler(
    private val callBack: PushQueueSender.Callback
) : (List<Boolean>) -> Unit {

    override fun invoke(results: List<Boolean>) {
        if (results.isNotEmpty()) {
            val hasFailedPushes = results.any { !it }
            if (hasFailedPushes) {
                callBack.onRetryNeeded()
                return
            }
        }
        callBack.onAllSent()
    }
}
