/*
 * Declares where the SDK's analytics events go; each shorter method forwards to trackAction with
 * no params, HTTP code or error, so an implementer only writes trackAction.
 */
package spay.sdk.core

import app.payment.TitleProvider

/**
 * Receives the SDK's analytics events: what happened, on which screen, and of which kind.
 */
interface ActionListener {

    /**
     * The one abstract member; the trailing fields default to null and carry data only for failed
     * requests.
     */
    fun trackAction(
        payTitle: TitleProvider,
        view: ActionView,
        actionType: ActionType,
        params: Map<String, String>? = null,
        httpCode: Int? = null,
        errorCode: String? = null,
        errorMessage: String? = null,
    )

    fun track(action: TitleProvider, view: ActionView, actionType: ActionType) =
        trackAction(action, view, actionType)

    /**
     * Events tied to no screen get view NONE.
     */
    fun trackEvent(action: TitleProvider, view: ActionView = ActionView.NONE, actionType: ActionType) =
        trackAction(action, view, actionType)

    fun createAndSaveAnalyticsEvent(action: TitleProvider, view: ActionView, actionType: ActionType) =
        trackAction(action, view, actionType)
}
