/*
 * Builds and submits the JobScheduler job that runs DeferredPushService. It uses the fixed JOB_ID
 * so that DeferredPushScheduler can find the job while it is pending.
 */
package ru.dalvoza.presentation.notification.deferred

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import app.buildvars.BuildConfig
import appinfo.isDebugBuild
import java.util.concurrent.TimeUnit

internal object DeferredPushJobScheduler {
    const val JOB_ID = 100100

    fun scheduleJob(context: Context, applicationInfo: BuildConfig) {
        // Step for linear backoff after a failed run: 5 seconds in debug builds and 15 minutes
        // otherwise, so a second retry waits twice the step.
        val retryTime = if (isDebugBuild(applicationInfo)) {
            TimeUnit.SECONDS.toMillis(5)
        } else {
            TimeUnit.MINUTES.toMillis(15)
        }
        // The job runs between 10 and 50 seconds after scheduling, on any network, and is kept
        // across reboots through setPersisted.
        val info = JobInfo.Builder(JOB_ID, ComponentName(context, DeferredPushService::class.java))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setMinimumLatency(TimeUnit.SECONDS.toMillis(10))
            .setOverrideDeadline(TimeUnit.SECONDS.toMillis(50))
            .setBackoffCriteria(retryTime, JobInfo.BACKOFF_POLICY_LINEAR)
            .setRequiresDeviceIdle(false)
            .setRequiresCharging(false)
            .setPersisted(true)
            .build()
        val scheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // JobScheduler replaces any pending job that has the same JOB_ID.
        scheduler.schedule(info)
    }
}
