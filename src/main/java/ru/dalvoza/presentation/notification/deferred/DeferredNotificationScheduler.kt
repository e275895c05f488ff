package ru.dalvoza.presentation.notification.deferred

/**
 * The scheduler of the deferred push job under the name the object graph uses.
 */
typealias DeferredNotificationScheduler = DeferredPushScheduler
