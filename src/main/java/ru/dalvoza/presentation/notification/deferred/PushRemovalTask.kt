/*
 * Handles one queued push with its image error count and removes it only if handling does not
 * throw.
 */
package ru.dalvoza.presentation.notification.deferred

import java.util.concurrent.Callable

internal class PushRemovalTask(
    val sender: PushQueueSender,
    val push: PushWithImageErrorCount
) : Callable<Unit> {

    override fun call() {
        sender.pushHandler.handleWithBackoff(push.push, push.imageErrorCount)
        sender.queue.removePush(push.push)
    }
}
