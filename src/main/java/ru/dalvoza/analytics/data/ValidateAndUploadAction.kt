/*
 * Continues the validate-then-send path once the server has answered the validation request.
 */
package ru.dalvoza.analytics.data

import api.AnalyticsEventsBody
import api.ValidationResponse
import io.reactivex.Completable

internal class ValidateAndUploadAction(
    private val repository: DalvozaAnalyticsRepository,

    private val body: AnalyticsEventsBody,
    private val appsflyerId: String?,
    private val gaAppInstanceId: String?
) : (ValidationResponse) -> Completable {

    override fun invoke(response: ValidationResponse): Completable {

        // Any validation error fails the chain with IllegalArgumentException, and nothing is sent.
        return if (response.result.errors.isNotEmpty()) {
            Completable.error(IllegalArgumentException("Validation have not passed!"))
        } else {

            repository.api.sendEvents(
                appsflyerId = appsflyerId,
                gaAppInstanceId = gaAppInstanceId,
                bodyRequest = body.copy(validateOnly = false)
            )

        }
    }
}
