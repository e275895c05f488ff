package ru.dalvoza.analytics.data

import io.reactivex.Completable
import logging.Logger
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent

/**
 * Where tracked analytics events are kept until they are uploaded.
 */
interface EventsRepository {
    val logger: Logger

    fun saveEvents(events: List<DalvozaAnalyticsEvent>): Completable
}
