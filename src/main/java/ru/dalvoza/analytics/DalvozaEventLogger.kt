package ru.dalvoza.analytics

import android.os.Bundle
import bundle.BundleMapper
import ru.dalvoza.analytics.constants.AnalyticsEventName
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent
import app.analytics2.EventTracker

class DalvozaEventLogger : EventTracker {

    override fun track(eventParameters: Bundle, eventName: String) {
        // Screen views are stored under the name qa_screen_view; every other event name passes
        // through unchanged.
        val event = if (eventName == AnalyticsEventName.SCREEN_VIEW.value()) {
            "qa_screen_view"
        } else {
            eventName
        }
        // Throws IllegalStateException before DalvozaAnalytics.sender is read, so tracking before
        // init fails here.
        check(DalvozaAnalytics.component != null) {
            "DalvozaAnalytics is not initialized! Please call DalvozaAnalytics.init(configurationProvider: AnalyticsConfigurationProvider) first!"
        }
        val sender = DalvozaAnalytics.sender
        val parameters = BundleMapper.toMap(eventParameters)
        val json = sender.jsonSerializer.toJson(parameters)
        sender.eventSubject.onNext(
            DalvozaAnalyticsEvent(0L, sender.timestampProvider.get(), event, sender.sessionIdProvider.get(), json)
        )
    }

}
