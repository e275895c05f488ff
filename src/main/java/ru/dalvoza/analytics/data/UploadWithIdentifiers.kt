package ru.dalvoza.analytics.data

import api.AnalyticsEventRequest
import api.AnalyticsEventsBody
import io.reactivex.Completable
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsEvent
import ru.dalvoza.domain.registration.DeviceRegistrationIdentifiers

/**
 * Builds one request body from all events, then either uploads it directly or validates it first
 * when validateBeforeUpload is set.
 */
class UploadWithIdentifiers(
    private val validateBeforeUpload: Boolean,
    private val events: List<DalvozaAnalyticsEvent>,
    private val repository: DalvozaAnalyticsRepository
) : (DeviceRegistrationIdentifiers) -> Completable {

    override fun invoke(ids: DeviceRegistrationIdentifiers): Completable {
        // Event times are formatted with the repository formatter, and params are parsed from
        // their stored JSON into the request type.
        val body = AnalyticsEventsBody(events.map { event ->
            AnalyticsEventRequest(
                uuid = event.eventUuid,
                eventCategory = event.eventCategory,
                eventTime = event.eventTime.format(repository.dateFormats.formatter()),
                eventParams = repository.jsonSerializer.fromJson(
                    event.params,
                    EventParamsTypeToken()
                )
            )
        }, validateOnly = validateBeforeUpload)

        // The body's validateOnly mirrors this flag; after validation passes, a copy with
        // validateOnly false is sent.
        return if (validateBeforeUpload) {

            repository.api.validateEvents(
                appsflyerId = ids.appsflyerId,
                gaAppInstanceId = ids.gaAppInstanceId,
                bodyRequest = body
            ).flatMapCompletable(
                ValidateAndUploadAction(
                    repository = repository,
                    body = body,
                    appsflyerId = ids.appsflyerId,
                    gaAppInstanceId = ids.gaAppInstanceId
                )
            )

        } else {
            repository.api.sendEvents(
                appsflyerId = ids.appsflyerId,
                gaAppInstanceId = ids.gaAppInstanceId,
                bodyRequest = body
            )
        }
    }
}
