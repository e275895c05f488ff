/*
 * Uploads stored analytics events in batches and deletes each batch locally once its send
 * completes, exposed as a Completable use case. Each configuration emitted while upload is enabled
 * starts a pass. If the data source reports pending events, up to requestLimitPerWork rounds then
 * run one after another. Each round re-checks the pending count, waits a random delay, passes the
 * upload preconditions, and then sends and deletes one batch of at most eventLimitPerRequest
 * events.
 */
package ru.dalvoza.analytics.domain

import app.buildvars.BuildConfig
import io.reactivex.Completable
import io.reactivex.Observable
import appinfo.isDebugBuild
import logging.Logger
import analytics.di.CompletableProvider
import random.RandomProvider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase
import java.util.concurrent.TimeUnit
import kotlin.math.max

class UploadAnalyticsAndEraseLocalEvents(
    private val applicationInfo: BuildConfig,
    private val dalvozaAnalyticsDataSource: AnalyticsDataSource,
    internal val logger: Logger,
    private val configurationProvider: ConfigurationProvider,
    private val schedulers: RxSchedulers,
    private val randomProvider: RandomProvider,
    private val analyticsUploadPreconditions: CompletableProvider,
) : UseCase<Empty>() {
    override fun execute(params: Empty): Completable {
        // The result completes only after the configuration stream completes. A configuration
        // emitted while a pass is still running starts a second pass alongside it, because
        // flatMapCompletable merges its inner Completables.
        return configurationProvider.observeConfiguration()
            .filter { it.analyticsUploadEnabled }
            .flatMapCompletable { configuration ->
                dalvozaAnalyticsDataSource.getPendingEvents()
                    .subscribeOn(schedulers.ioScheduler())
                    .flatMapCompletable { eventsCount ->
                        if (eventsCount > 0) {
                            // max(1, …) keeps at least one round even when requestLimitPerWork is
                            // zero or negative. With the default of 5, indices 1 to 5 are emitted.
                            Observable.range(
                                1,
                                max(1, configuration.requestLimitPerWork)
                            )
                                .concatMap { index ->
                                    val minetDelay: Long = max(0L, configuration.minDelayBetweenOneWorkRequests.toMillis())
                                    // Clamping keeps the bounds ordered. A negative minimum
                                    // becomes 0, and a maximum below the minimum is raised to it,
                                    // so a minimum of 8 s and a maximum of 3 s give 8000 ms for
                                    // both bounds.
                                    val maxDelay: Long = max(minetDelay, configuration.maxDelayBetweenOneWorkRequests.toMillis())
                                    // concatMap subscribes each index after the previous one
                                    // completes, so these delays add up.
                                    val delay = randomProvider.nextLong(minetDelay, maxDelay)
                                    Observable.just(index)
                                        .concatMapSingle {
                                            // The pending count is read again each round. A zero
                                            // count drops that index, so no upload happens in that
                                            // round, but later rounds still check again.
                                            dalvozaAnalyticsDataSource.getPendingEvents().subscribeOn(schedulers.ioScheduler())
                                        }
                                        .filter { eventsCount -> eventsCount > 0 }
                                        .doOnNext { logger.log("Delaying next upload request by $delay") }
                                        .delay(delay, TimeUnit.MILLISECONDS, schedulers.computationScheduler())
                                }
                                .concatMapCompletable {
                                    // doOnError only logs. The error still propagates, which fails
                                    // the whole Completable and cancels any remaining rounds.
                                    analyticsUploadPreconditions.completable()
                                        .doOnError { Logger.error(it) }
                                        .andThen(
                                            dalvozaAnalyticsDataSource.getEventsBatch(configuration.eventLimitPerRequest)
                                                .subscribeOn(schedulers.ioScheduler())
                                                .flatMapCompletable { events: List<AnalyticsEventEntity> ->
                                                    if (events.isNotEmpty()) {
                                                        logger.log("Sending ${events.size} analytic events to server.")
                                                        // deleteEvents is subscribed only after sendEvents
                                                        // completes, so a failed send never deletes the
                                                        // batch.
                                                        dalvozaAnalyticsDataSource.sendEvents(events, applicationInfo.isDebugBuild)
                                                            .doOnComplete {
                                                                logger.log("Successfully sent analytic events (${events.joinToString { it.uuid }}) to server.")
                                                            }
                                                            .andThen(dalvozaAnalyticsDataSource.deleteEvents(events))
                                                    } else {
                                                        // An empty batch ends the round without sending a
                                                        // request.
                                                        Completable.complete()
                                                    }
                                                }
                                        )
                                }
                        } else {
                            // When nothing is pending at the start of a pass, all rounds and
                            // precondition checks are skipped.
                            Completable.complete()
                        }
                    }
            }
    }
}
