/*
 * Hooks deferred push scheduling into the app lifecycle. It first constructs PushInjector, whose
 * INSTANCE then supplies the scheduler, and registers a PendingJobCheck so that each resumed
 * activity checks whether the push job is needed.
 */
package ru.dalvoza.presentation.notification.deferred

import ru.dalvoza.core.application.ActivityCallbacks
import ru.dalvoza.customer.presentation.CustomerApp
import ru.dalvoza.di.PushInjector
import ru.dalvoza.di.pushHandlerDependencies

object DeferredPushScheduleRegistrar {
    fun register(application: CustomerApp) {
        PushInjector(pushHandlerDependencies)
        val scheduler = PushInjector.INSTANCE.deferredPushScheduler()
        val check =
            PendingJobCheck(scheduler)
        application.registerActivityLifecycleCallbacks(
            ActivityCallbacks(
                onActivityResumed = check
            )
        )
    }
}
