/*
 * Handles an error that ends the whole send stream. It always asks for a retry and reports the
 * error unless it is an image-load failure.
 */
package ru.dalvoza.presentation.notification.deferred

import ru.dalvoza.presentation.notification.handler.LoadImageException

internal class SendErrorHandler(
    private val callBack: PushQueueSender.Callback,
    private val sender: PushQueueSender
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callBack.onRetryNeeded()
        if (error !is LoadImageException) {
            sender.crashReporter.report(PushProcessingErrorException(error))
        }
    }
}
