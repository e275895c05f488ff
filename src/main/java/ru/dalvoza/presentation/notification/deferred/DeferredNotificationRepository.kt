package ru.dalvoza.presentation.notification.deferred

/**
 * The queue of pushes waiting to be shown, with its sender, under the name the object graph uses.
 */
typealias DeferredNotificationRepository = PushQueueSender
