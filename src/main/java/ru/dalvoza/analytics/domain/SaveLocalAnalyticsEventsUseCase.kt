package ru.dalvoza.analytics.domain

import ru.dalvoza.analytics.data.EventsRepository

/**
 * Stores analytics events on the device until they are uploaded.
 */
class SaveLocalAnalyticsEventsUseCase(val repository: EventsRepository)
