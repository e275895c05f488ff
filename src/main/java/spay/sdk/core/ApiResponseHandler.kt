package spay.sdk.core

import retrofit2.Response
import spay.sdk.data.dto.response.DataDtoInterface

internal fun <T : Any, Dto : DataDtoInterface<T>> Response<Dto>.handleResponse(
    metricUtil: AnalyticsTracker2,
    successAction: AnalyticsAction,
    failAction: AnalyticsAction,
    view: AnalyticsScreen
): T = try {
    // Success is tracked only when both the body and its model are non-null.
    body()?.toModel()?.also {
        metricUtil.track(
            action = successAction,
            view = view,
            source = AnalyticsSource.RS_GOOD
        )
    } ?: raw().request.url.pathSegments.let {
        throw NullBodyException("Body from this service ---${it[it.size - 1]}--- can not be null")
    }
} catch (e: HttpErrorException) {
    // Only HttpErrorException is tracked as a failure, with its code, and then rethrown unchanged.
    metricUtil.track(
        action = failAction,
        view = view,
        source = AnalyticsSource.RS_FAIL,
        code = e.code
    )
    throw e
}
