package spay.sdk.core

import app.payment.TitleProvider
import spay.sdk.logging.SdkLogger

/** The SDK's analytics events go to its log; nothing is sent anywhere. */
object SdkActionLogger : ActionListener {
    override fun trackAction(
        payTitle: TitleProvider,
        view: ActionView,
        actionType: ActionType,
        params: Map<String, String>?,
        httpCode: Int?,
        errorCode: String?,
        errorMessage: String?,
    ) {
        SdkLogger.debug("${payTitle.getTitle()} $view $actionType ${httpCode ?: ""} ${errorCode ?: ""}")
    }
}
