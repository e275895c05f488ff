/*
 * Batches analytics events published to eventPublisher and saves each batch to the local
 * repository. The constructor subscribes to the configuration stream. While gathering is enabled,
 * events are buffered over the configured timeout on the io scheduler, empty batches are dropped,
 * and each batch is written. When gathering is disabled, nothing is collected.
 */
package ru.dalvoza.analytics

import Ia.TimeProvider
import Ja.IdGenerator
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent
import ru.dalvoza.analytics.domain.AnalyticsConfiguration
import ru.dalvoza.analytics.domain.ConfigurationProvider
import ru.dalvoza.analytics.domain.SaveLocalAnalyticsEventsUseCase
import ru.dalvoza.core.rx.RxSchedulers
import java.util.concurrent.TimeUnit
import json.JsonSerializer

class DalvozaAnalyticsSender(
    private val saveLocalAnalyticsEvents: SaveLocalAnalyticsEventsUseCase,
    val jsonSerializer: JsonSerializer,
    val timeProvider: TimeProvider,
    val uuidProvider: IdGenerator,
    private val schedulers: RxSchedulers,
    configurationProvider: ConfigurationProvider,
    private val logger: timber.log.Timber.Tree
) {

    /**
     * A PublishSubject does not replay, so events pushed while gathering is off, or before a
     * configuration arrives, are never saved.
     */
    val eventPublisher: PublishSubject<DalvozaAnalyticsEvent> by lazy { PublishSubject.create<DalvozaAnalyticsEvent>() }

    init {
        configurationProvider
            .observeConfiguration()
            .flatMapCompletable { configuration: AnalyticsConfiguration ->
                if (configuration.analyticsGatheringEnabled) {
                    // With a 500 ms timeout, every event published within each 500 ms window
                    // becomes one list saved in a single call.
                    eventPublisher
                        .buffer(
                            configuration.databaseWriteBufferTimeout.toMillis(),
                            TimeUnit.MILLISECONDS,
                            schedulers.ioScheduler()
                        )
                        .filter {
                            // buffer emits a list every window even when idle, so empty lists are
                            // skipped to avoid pointless writes.
                            it.isNotEmpty()
                        }
                        .flatMapCompletable { events ->
                            // Ошибка записи логируется и не прерывает поток событий.
                            saveLocalAnalyticsEvents.repository
                                    .saveEvents(events)
                                    .doOnError { error ->
                                        logger.e(
                                            error,
                                            "Unexpected error during analytics events insertion in db"
                                        )
                                    }
                                    .onErrorComplete()
                        }
                } else io.reactivex.Completable.complete()
            }

            .subscribe()
    }

}
