package ru.dalvoza.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import events.AnalyticsEvent
import oa.ClientIdEvent
import oa.UserIdEvent

class FirebaseAnalyticsSettingsTracker : AnalyticsTracker {

    /**
     * The instance is obtained on the first event, not at construction.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy { Q6.a_2.a() }

    override fun track(event: AnalyticsEvent) {
        // Only user id and client id events reach Firebase; every other event is ignored.
        if (event is UserIdEvent) {
            firebaseAnalytics.a.zzd(event.userId)
        } else if (event is ClientIdEvent) {
            firebaseAnalytics.a.zzb("qa_client_id", event.clientId)
        }
    }
}
