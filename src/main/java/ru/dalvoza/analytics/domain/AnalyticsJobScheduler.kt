package ru.dalvoza.analytics.domain

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The background job that uploads the stored analytics events.
 */
interface AnalyticsJobScheduler {
    /**
     * True when an upload job is waiting or running.
     */
    fun hasScheduledJob(): Single<Boolean>

    fun scheduleUpload(configuration: AnalyticsConfiguration): Completable

    /**
     * Schedules the periodic upload unless one is already waiting or running.
     */
    fun configure(configuration: AnalyticsConfiguration): Completable =
        hasScheduledJob().flatMapCompletable { scheduled ->
            if (scheduled) Completable.complete() else scheduleUpload(configuration)
        }

    /**
     * Makes sure stored events get uploaded: the periodic upload job is scheduled if it is not.
     */
    fun scheduleImmediateUpload(configuration: AnalyticsConfiguration): Completable = configure(configuration)
}
