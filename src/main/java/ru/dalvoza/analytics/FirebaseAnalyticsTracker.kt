/*
 * Checks each tracked event name against a fixed list, which currently holds only the screen-view
 * name, and logs matching events with a copy of their parameters.
 */
package ru.dalvoza.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import ru.dalvoza.customer.presentation.CustomerApp
import app.analytics2.EventTracker
import ru.dalvoza.analytics.constants.AnalyticsEventName

/**
 * Отправляет в Firebase только события из списка поддерживаемых.
 */
class FirebaseAnalyticsTracker : EventTracker {

    private val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(CustomerApp.INSTANCE) }

    /**
     * Названия событий, которые отправляются в Firebase.
     */
    private val supportedEvents: List<String> by lazy {
        // The constants are mapped to their string values once, so they match the plain String
        // names that track receives.
        listOf(AnalyticsEventName.SCREEN_VIEW)
            .map(AnalyticsEventName::value)
    }

    override fun track(eventParameters: Bundle, eventName: String) {
        if (supportedEvents.contains(eventName)) {
            // A copy is logged so later changes to the caller's bundle cannot alter the event
            // handed to Firebase.
            val bundle = Bundle(eventParameters)
            firebaseAnalytics.logEvent(eventName, bundle)
        }
    }
}
