/*
 * Copies the user and client identifiers from identity events into Firebase Analytics settings and
 * ignores every other event.
 */
package ru.dalvoza.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import ru.dalvoza.customer.presentation.CustomerApp
import events.AnalyticsEvent
import oa.ClientIdEvent
import oa.UserIdEvent

class FirebaseAnalyticsSettingsTracker : AnalyticsTracker {

    /**
     * Created on first use from the application instance, so CustomerApp.INSTANCE must be set by
     * then.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(CustomerApp.INSTANCE) }

    override fun track(event: AnalyticsEvent) {
        if (event is UserIdEvent) {
            firebaseAnalytics.setUserId(event.userId)
        } else if (event is ClientIdEvent) {
            firebaseAnalytics.setUserProperty("qa_client_id", event.clientId)
        }
    }
}
