package ru.dalvoza.analytics.domain

/**
 * Schedules the background upload of the stored analytics events.
 */
typealias ScheduleAnalyticsUploadJob = ScheduleDalvozaAnalyticsUploadJob
