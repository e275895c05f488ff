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
}
