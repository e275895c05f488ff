/*
 * Handles one push's failed send. An image-load failure raises that push's stored error count when
 * the push has an id. Any other error goes to the crash reporter wrapped in
 * PushProcessingErrorException.
 */
package ru.dalvoza.presentation.notification.deferred

import ru.dalvoza.presentation.notification.handler.LoadImageException

internal class PushErrorHandler(
    private val push: PushWithImageErrorCount,
    private val sender: PushQueueSender
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        if (error is LoadImageException) {
            val pushId = push.id
            if (pushId != null) {
                sender.queue.increaseErrorCount(pushId)
            }
        }
        if (error !is LoadImageException) {
            sender.crashReporter.report(PushProcessingErrorException(error))
        }
    }
}
