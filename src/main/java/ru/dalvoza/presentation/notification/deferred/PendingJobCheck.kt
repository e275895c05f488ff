/*
 * Activity-resume callback that ignores the activity and asks DeferredPushScheduler to schedule
 * the push job if needed.
 */
package ru.dalvoza.presentation.notification.deferred

import android.app.Activity

internal class PendingJobCheck(
    private val deferredPushScheduler: DeferredPushScheduler
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        deferredPushScheduler.scheduleIfNeeded()
    }
}
