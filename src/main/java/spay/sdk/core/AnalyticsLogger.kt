package spay.sdk.core

import app.payment.TitleProvider

/**
 * Sends one repository event to the SDK's action listener; a failed request also carries its HTTP
 * status and the bank's error code.
 */
internal object AnalyticsLogger {

    fun log(
        metricUtil: ActionListener,
        event: TitleProvider,
        view: ActionView,
        actionType: ActionType,
        statusCode: Int? = null,
        errorCode: String? = null,
    ) {
        metricUtil.trackAction(
            payTitle = event,
            view = view,
            actionType = actionType,
            httpCode = statusCode,
            errorCode = errorCode,
        )
    }
}
