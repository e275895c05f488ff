/*
 * Declares the RxJava reads and writes on stored analytics events: a batch by limit, inserts,
 * updates and a count.
 */
package ru.dalvoza.analytics.data.db

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The stored analytics events.
 */
abstract class EventDao {
    /**
     * The oldest [limit] events.
     */
    abstract fun getEvents(limit: Int): Single<List<DalvozaAnalyticsEvent>>

    abstract fun insertEvents(items: List<DalvozaAnalyticsEvent>): Completable

    abstract fun updateEvents(items: List<DalvozaAnalyticsEvent>): Completable

    abstract fun countEvents(): Single<Long>
}
