/*
 * Configures the upload job scheduler, then watches the stored events and requests an immediate
 * upload whenever the observed list is non-empty.
 */
package ru.dalvoza.analytics.domain

import io.reactivex.Completable
import logging.Logger
import ru.dalvoza.domain.UseCase

class ScheduleDalvozaAnalyticsUploadJob(
    val eventsDao: AnalyticsDataSource,
    val dalvozaAnalyticsJobDataSource: AnalyticsJobScheduler,
    val logger: Logger
) : UseCase<AnalyticsConfiguration>() {

    override fun execute(params: AnalyticsConfiguration): Completable {
        // andThen subscribes to observeEvents only after configure completes, so an error from
        // configure ends the chain before any event is read.
        return dalvozaAnalyticsJobDataSource.configure(params).andThen(
            eventsDao.observeEvents()
                .concatMapCompletable { events ->
                    logger.info("Schedule analytic events upload job, events count in db: ${events.size}")
                    // For example, a list of 3 events schedules an upload, while an empty list
                    // only logs a count of 0.
                    if (events.isNotEmpty()) {
                        dalvozaAnalyticsJobDataSource.scheduleImmediateUpload(params)
                    } else {
                        Completable.complete()
                    }
                }
        )
    }
}
