/*
 * An Rx Action that logs the size of the given list through the uploader's logger when it runs,
 * for example "Sent 5 analytic events".
 */
package ru.dalvoza.analytics.domain

import io.reactivex.functions.Action
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent

class SentEventsLogAction(val uploader: UploadAnalyticsAndEraseLocalEvents,
                          val events: List<DalvozaAnalyticsEvent>) : Action {

    override fun run() {
        uploader.logger.info("Sent ${events.size} analytic events to server successfully.")
    }
}
