package ru.dalvoza.analytics

import Ia.TimeProvider
import Ja.IdGenerator
import io.reactivex.subjects.PublishSubject
import events.AnalyticsEvent
import ru.dalvoza.analytics.domain.AnalyticsConfiguration
import ru.dalvoza.analytics.domain.ConfigurationProvider
import ru.dalvoza.analytics.domain.SaveLocalAnalyticsEventsUseCase
import ru.dalvoza.core.rx.RxSchedulers
import java.util.concurrent.TimeUnit
import json.JsonSerializer

class DalvozaAnalyticsSender(
    private val saveLocalAnalyticsEvents: SaveLocalAnalyticsEventsUseCase,
    private val jsonSerializer: JsonSerializer,
    private val timeProvider: TimeProvider,
    private val uuidProvider: IdGenerator,
    private val schedulers: RxSchedulers,
    configurationProvider: ConfigurationProvider,
    private val logger: mf.a_2.c_2
) {

    /**
     * PublishSubject keeps no history; an event reaches only the buffers subscribed when it is
     * emitted.
     */
    private val eventPublisher: PublishSubject<AnalyticsEvent> by lazy { PublishSubject.create<AnalyticsEvent>() }

    init {
        // Subscribes at construction, so configuration is observed from the moment the sender
        // exists.
        configurationProvider
            .observeConfiguration()
            .flatMapCompletable { configuration: AnalyticsConfiguration ->
                if (configuration.analyticsGatheringEnabled) {
                    // Events are grouped per time window on the io scheduler;
                    // databaseWriteBufferTimeout is taken as milliseconds.
                    eventPublisher
                        .buffer(
                            configuration.databaseWriteBufferTimeout.f(),
                            TimeUnit.MILLISECONDS,
                            schedulers.ioScheduler()
                        )
                        .filter {
                            // Windows with no events are skipped, so saveEvents is never called
                            // here with an empty list.
                            it.isNotEmpty()
                        }
                        .flatMapCompletable { events ->
                            // Ошибка записи логируется и не прерывает поток событий.
                            io.reactivex.internal.operators.completable.h_2(
                                saveLocalAnalyticsEvents.repository
                                    .saveEvents(events)
                                    .h { error ->
                                        logger.e(
                                            error,
                                            "Unexpected error during analytics events insertion in db"
                                        )
                                    },
                                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
                            )
                        }
                } else io.reactivex.internal.operators.completable.b_2.a
            }

            .k()
    }

}
