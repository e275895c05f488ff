package ru.dalvoza.analytics.domain

/**
 * A stored analytics event, as the upload reads it.
 */
typealias AnalyticsEventEntity = ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent
