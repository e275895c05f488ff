/*
 * JobScheduler service that drains the stored push queue through PushQueueSender and tells the
 * system whether the job must run again.
 */
package ru.dalvoza.presentation.notification.deferred

import android.app.job.JobParameters
import android.app.job.JobService
import ru.dalvoza.di.PushInjector
import ru.dalvoza.di.pushHandlerDependencies

class DeferredPushService : JobService() {
    lateinit var pushQueue: PushQueueSender

    override fun onCreate() {
        PushInjector(pushHandlerDependencies)
        pushQueue = PushInjector.INSTANCE.pushQueueSender()
        super.onCreate()
    }

    override fun onStartJob(params: JobParameters): Boolean {
        // False means the queue was empty and the work is done. True keeps the job running until a
        // callback calls jobFinished.
        return pushQueue.send(object : PushQueueSender.Callback {
            override fun onAllSent() {
                // Pushes still stored, such as ones added during sending, ask the system for a
                // backoff retry.
                val needReschedule = pushQueue.queue.loadPushes().isNotEmpty()
                jobFinished(params, needReschedule)
            }

            override fun onRetryNeeded() {
                jobFinished(params, true)
            }
        })
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Asks for a reschedule only if a send was still running.
        return pushQueue.cancel()
    }
}
