/*
 * Builds a DalvozaAnalyticsEvent from a tracked event and pushes it onto the shared sender's
 * eventPublisher. Screen views are renamed, Bundle parameters become a map serialized to JSON by
 * the sender's serializer, and uuidProvider and timeProvider fill in the remaining fields, so
 * DalvozaAnalytics must be initialized before track is called.
 */
package ru.dalvoza.analytics

import android.os.Bundle
import util.BundleConverter
import ru.dalvoza.analytics.constants.AnalyticsEventName
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent
import app.analytics2.EventTracker

class DalvozaEventLogger : EventTracker {

    override fun track(eventParameters: Bundle, eventName: String) {
        // Only the SCREEN_VIEW name is replaced, with "qa_screen_view"; every other name passes
        // through unchanged.
        val event = if (eventName == AnalyticsEventName.SCREEN_VIEW.value) {
            "qa_screen_view"
        } else {
            eventName
        }
        // Throws IllegalStateException before DalvozaAnalytics.sender is read, so tracking before
        // init fails here.
        check(DalvozaAnalytics.isInitialized) {
            "DalvozaAnalytics is not initialized! Please call DalvozaAnalytics.init(configurationProvider: AnalyticsConfigurationProvider) first!"
        }
        val sender = DalvozaAnalytics.sender
        val parameters = BundleConverter.toMap(eventParameters)
        // The TypeToken gives Gson the generic map type, which plain Map::class would lose to
        // erasure.
        val json = sender.jsonSerializer.toJson(parameters, object : com.google.gson.reflect.TypeToken<Map<String, Any?>>() {})
        sender.eventPublisher.onNext(
            DalvozaAnalyticsEvent(0L, sender.uuidProvider.get(), event, sender.timeProvider.get(), json)
        )
    }

}
