package ru.dalvoza.analytics.data

import io.reactivex.internal.operators.completable.CompletablePeek
import io.reactivex.internal.operators.observable.ObservableHide
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.subjects.BehaviorSubject
import json.JsonSerializer
import logging.Log
import analytics.di.RegistrationStateProvider
import remote.AnalyticsApi
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsEventsDao
import ru.dalvoza.analytics.domain.AnalyticsDataSource
import ru.dalvoza.domain.DateFormats

/**
 * Stores analytics events in Room and uploads them through AnalyticsApi along with the device
 * registration.
 */
internal class DalvozaAnalyticsRepository(
    private val api: AnalyticsApi,
    private val jsonSerializer: JsonSerializer,
    private val eventsDao: DalvozaAnalyticsEventsDao,
    private val logger: Log.Logger2,
    private val dateFormats: DateFormats,
    deviceRegistrationIdentifiersProvider: RegistrationStateProvider
) : AnalyticsDataSource {

    private val deviceIdentifiersProvider = deviceRegistrationIdentifiersProvider

    /**
     * Seeded with Unit, so each new observeEvents subscriber gets one emission at once.
     */
    private val eventsSubject = BehaviorSubject.createDefault(Unit)

    /**
     * The upload starts only after the registration Single succeeds. An error from either step
     * fails the returned Completable.
     */
    override fun upload(events: List<DalvozaAnalyticsEvent>, force: Boolean): SingleFlatMapCompletable<*> {
        val registration = deviceIdentifiersProvider.registration()
        val upload = { deviceRegistration: Any? ->
            api.uploadEvents(deviceRegistration, events, force)
        }
        return SingleFlatMapCompletable(registration, FunctionAdapter(0, upload))
    }

    override fun getPendingEvents(): SingleOnErrorReturn<Long> {
        // A failing count reads as 0 pending events, not as an error.
        return SingleOnErrorReturn(eventsDao.countEvents(), io.reactivex.functions.Function<Throwable, Long> { 0L }, null)
    }

    override fun getEventsBatch(limit: Int): SingleOnErrorReturn<List<DalvozaAnalyticsEvent>> {
        // A failing read yields an empty batch, so callers see a database error as "no events".
        return SingleOnErrorReturn(
            eventsDao.getEvents(limit),
            io.reactivex.functions.Function<Throwable, List<DalvozaAnalyticsEvent>> { emptyList() },
            null
        )
    }

    override fun observeEvents(): ObservableHide<Unit> {
        // Wrapped so callers can observe the subject but cannot push into it.
        return ObservableHide(eventsSubject)
    }

    override fun insertEvents(events: List<DalvozaAnalyticsEvent>): io.reactivex.Completable {
        return eventsDao.updateEvents(events)
    }

    override fun deleteEvents(events: List<DalvozaAnalyticsEvent>): CompletablePeek {
        // Observers of observeEvents are signalled through this peek callback on the DAO
        // completable.
        return eventsDao.insertEvents(events).g {
            eventsSubject.onNext(Unit)
        }
    }
}
