/*
 * Schedules the deferred push job only when the stored queue holds pushes and no job with
 * DeferredPushJobScheduler.JOB_ID is pending yet.
 */
package ru.dalvoza.presentation.notification.deferred

import android.app.job.JobScheduler
import android.content.Context
import app.buildvars.BuildConfig

class DeferredPushScheduler(
    private val context: Context,
    val pushQueueSender: PushQueueSender,
    private val applicationInfo: BuildConfig
) {

    fun scheduleIfNeeded() {
        val pushes = pushQueueSender.queue.loadPushes()
        if (pushes.isNotEmpty()) {
            val scheduler =
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // Returning when the job is already pending keeps that job's countdown and backoff
            // from being reset.
            for (job in scheduler.allPendingJobs) {
                if (job.id == DeferredPushJobScheduler.JOB_ID) {
                    return
                }
            }
            DeferredPushJobScheduler.scheduleJob(context, applicationInfo)
        }
    }
}
