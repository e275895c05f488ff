/*
 * Declares the asynchronous storage and upload operations for analytics events: insert, delete,
 * batched read, pending count and send, each returned as an Rx type.
 */
package ru.dalvoza.analytics.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent

interface AnalyticsDataSource {
    /**
     * ScheduleDalvozaAnalyticsUploadJob reacts to every list this emits, including empty ones,
     * until the stream completes.
     */
    fun observeEvents(): Observable<List<DalvozaAnalyticsEvent>>
    fun insertEvents(analyticsEvent: List<DalvozaAnalyticsEvent>): Completable
    fun deleteEvents(events: List<DalvozaAnalyticsEvent>): Completable
    fun getEventsBatch(batchSize: Int): Single<List<DalvozaAnalyticsEvent>>
    fun getPendingEvents(): Single<Long>
    /**
     * isAutoConfigApplied is handed to the implementation unchanged.
     */
    fun sendEvents(event: List<DalvozaAnalyticsEvent>, isAutoConfigApplied: Boolean): Completable
}
