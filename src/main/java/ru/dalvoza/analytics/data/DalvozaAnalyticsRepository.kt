/*
 * Keeps analytics events in a local Room store and sends them through an upload step that needs
 * the device registration state. Count and batch reads turn any error into a neutral result: zero
 * or an empty list. insertEvents and observeEvents share a subject that acts as a change signal. A
 * completed insert pushes a signal, and each signal makes observeEvents read the stored events
 * again. The subject starts with a value, so a new observer gets the current contents at once.
 */
package ru.dalvoza.analytics.data

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableHide
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.subjects.BehaviorSubject
import json.JsonSerializer
import logging.Logger
import analytics.di.RegistrationStateProvider
import analyticsapi.AnalyticsApi
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent
import ru.dalvoza.analytics.data.db.EventDao as DalvozaAnalyticsEventsDao
import ru.dalvoza.analytics.domain.AnalyticsDataSource
import ru.dalvoza.domain.DateFormats

internal class DalvozaAnalyticsRepository(
    val api: AnalyticsApi,
    val jsonSerializer: JsonSerializer,
    private val eventsDao: DalvozaAnalyticsEventsDao,
    private val logger: Logger,
    val dateFormats: DateFormats,
    deviceRegistrationIdentifiersProvider: RegistrationStateProvider
) : AnalyticsDataSource {

    private val deviceIdentifiersProvider = deviceRegistrationIdentifiersProvider

    /**
     * Created with a default value, so every subscriber gets one signal on subscribing, before any
     * insert happens.
     */
    private val eventsSubject = BehaviorSubject.createDefault(Unit)

    override fun sendEvents(events: List<DalvozaAnalyticsEvent>, force: Boolean): SingleFlatMapCompletable<*> {
        val registration = deviceIdentifiersProvider.registration()
        // The upload Completable is built only after the registration Single succeeds. If the
        // registration fails, the returned Completable fails and UploadWithIdentifiers is never
        // asked for one.
        return SingleFlatMapCompletable(registration, UploadWithIdentifiers(force, events, this))
    }

    override fun getPendingEvents(): SingleOnErrorReturn<Long> {
        // Any error from the count becomes 0, so a failed read looks the same to callers as an
        // empty table.
        return SingleOnErrorReturn(eventsDao.countEvents(), io.reactivex.functions.Function<Throwable, Long> { 0L }, null)
    }

    /**
     * Errors from the batch read become an empty list, so callers cannot tell a failed read from
     * having no stored events.
     */
    override fun getEventsBatch(limit: Int): SingleOnErrorReturn<List<DalvozaAnalyticsEvent>> {
        return SingleOnErrorReturn(
            eventsDao.getEvents(limit),
            io.reactivex.functions.Function<Throwable, List<DalvozaAnalyticsEvent>> { emptyList() },
            null
        )
    }

    /**
     * concatMapSingle runs one read at a time in signal order, so later lists never arrive before
     * earlier ones. Int.MAX_VALUE as the limit reads every stored row.
     */
    override fun observeEvents(): Observable<List<DalvozaAnalyticsEvent>> {
        // Wrapped so callers can observe the subject but cannot push into it; each signal reads
        // the events stored at that moment.
        return ObservableHide(eventsSubject).concatMapSingle { eventsDao.getEvents(Int.MAX_VALUE) }
    }

    override fun insertEvents(events: List<DalvozaAnalyticsEvent>): io.reactivex.Completable {
        // Observers of observeEvents are signalled once the stored events are written.
        return eventsDao.insertEvents(events).doOnComplete {
            // Runs only when the insert completes, so a failed insert sends no signal to
            // observers.
            eventsSubject.onNext(Unit)
        }
    }

    override fun deleteEvents(events: List<DalvozaAnalyticsEvent>): io.reactivex.Completable {
        // The DAO's updateEvents runs the by-id DELETE statement (EventDeleteAdapter).
        return eventsDao.updateEvents(events)
    }
}
