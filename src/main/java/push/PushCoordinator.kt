package push

import ru.dalvoza.presentation.notification.deferred.DeferredPushScheduler

/**
 * What handles a received push: [notifications] parses and shows it, [deferredHandler] schedules
 * the job that shows queued pushes later.
 */
class PushCoordinator(
    val notifications: PushStore,
    val deferredHandler: DeferredPushScheduler,
)
