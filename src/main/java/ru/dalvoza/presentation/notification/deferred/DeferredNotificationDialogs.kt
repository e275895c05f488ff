package ru.dalvoza.presentation.notification.deferred

import ru.dalvoza.customer.presentation.CustomerApp

/**
 * Sets up the showing of deferred pushes: from then on every activity start checks the queue and
 * schedules the job that shows what is still waiting.
 */
object DeferredNotificationDialogs {
    fun init(application: CustomerApp) {
        DeferredPushScheduleRegistrar.register(application)
    }
}
