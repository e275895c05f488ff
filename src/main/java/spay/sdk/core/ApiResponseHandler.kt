/*
 * Turns a Retrofit response into its domain model. It tracks an RS_GOOD metric when a model is
 * produced, and when an HttpErrorException is caught it tracks RS_FAIL with the HTTP code, then
 * rethrows.
 */
package spay.sdk.core

import app.payment.TitleProvider
import retrofit2.Response
import spay.sdk.data.dto.response.DataDtoInterface

internal fun <T : Any, Dto : DataDtoInterface<T>> Response<Dto>.handleResponse(
    metricUtil: ActionListener,
    successAction: TitleProvider,
    failAction: TitleProvider,
    view: ActionView
): T = try {
    body()?.toModel()?.also {
        metricUtil.track(
            action = successAction,
            view = view,
            actionType = ActionType.RS_GOOD
        )
    } ?: raw().request.url.pathSegments.let {
        // This runs when the body or its model is null; the message names the last URL path
        // segment, so a request to .../session/status names status.
        throw NullBodyException("Body from this service ---${it[it.size - 1]}--- can not be null")
    }
} catch (e: HttpErrorException) {
    metricUtil.trackAction(
        payTitle = failAction,
        view = view,
        actionType = ActionType.RS_FAIL,
        httpCode = e.code
    )
    throw e
}
