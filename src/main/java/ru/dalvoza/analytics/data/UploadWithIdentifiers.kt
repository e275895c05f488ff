/*
 * Turns stored analytics events into a request body and sends it with the device's registration
 * identifiers, either directly or after a server-side validation pass. The body is built eagerly
 * when invoke runs, and its validateOnly flag matches the chosen path. On the validation path,
 * ValidateAndUploadAction decides from the response whether the real send follows.
 */
package ru.dalvoza.analytics.data

import api.AnalyticsEventRequest
import api.AnalyticsEventsBody
import io.reactivex.Completable
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent
import ru.dalvoza.domain.registration.DeviceRegistrationIdentifiers

internal class UploadWithIdentifiers(
    private val validateBeforeUpload: Boolean,
    private val events: List<DalvozaAnalyticsEvent>,
    private val repository: DalvozaAnalyticsRepository
) : (DeviceRegistrationIdentifiers) -> Completable {

    override fun invoke(ids: DeviceRegistrationIdentifiers): Completable {
        // Each event maps to one request: its name becomes the category, its time is formatted
        // with the server date format, and its stored parameter JSON is parsed into a JsonObject.
        // Parsing happens here, outside the returned Completable, so malformed JSON throws from
        // invoke itself.
        val body = AnalyticsEventsBody(events.map { event ->
            AnalyticsEventRequest(
                uuid = event.uuid,
                eventCategory = event.name,
                eventTime = event.dateTime.format(repository.dateFormats.serverDateFormat),
                eventParams = repository.jsonSerializer.fromJson(
                    event.parametersJson,
                    EventParamsTypeToken()
                )
            )
        }, validateOnly = validateBeforeUpload)

        return if (validateBeforeUpload) {

            repository.api.validateEvents(
                appsflyerId = ids.appsflyerId,
                gaAppInstanceId = ids.platformAnalyticsAppInstanceId,
                bodyRequest = body
            ).flatMapCompletable(
                ValidateAndUploadAction(
                    repository = repository,
                    body = body,
                    appsflyerId = ids.appsflyerId,
                    gaAppInstanceId = ids.platformAnalyticsAppInstanceId
                )
            )

        } else {
            // Without validation, the body, already marked validateOnly false, goes out in a
            // single call.
            repository.api.sendEvents(
                appsflyerId = ids.appsflyerId,
                gaAppInstanceId = ids.platformAnalyticsAppInstanceId,
                bodyRequest = body
            )
        }
    }
}
