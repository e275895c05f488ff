/*
 * Runs bank authentication for a RedirectActivity and reports the outcome as one event on the
 * activity's view model: authorization data on success, an unknown-error pay result otherwise.
 */
package spay.sdk.core

import app.payment.Defaults
import bankid.BankIdResultModel
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.response.ErrorEntity

/**
 * <p>Performs authentication challenge.</p>
 * @param activity - parents activity
 */
public suspend fun bankAuthObserverCoroutine(activity: RedirectActivity) {
    // At counter 6 only ClearState is posted, and authentication is skipped.
    if (Defaults.counter == 6) {
        activity.viewModel.sdkEvents.post(SdkEvent.ClearState)
        return
    }
    val authResult = activity.bankAuthenticator.authenticate(activity, AuthMode.INITIAL_AUTH)
    val viewModel = activity.viewModel
    if (authResult.authSuccess) {
        // Success data must be a BankIdResultModel, or the cast throws.
        viewModel.sdkEvents.post(SdkEvent.HandleBankAuthorization(authResult.authData as BankIdResultModel))
        return
    }
    viewModel.sdkEvents.post(SdkEvent.HandlePayResult(PayStatus.Error(ErrorEntity.Unknown)))
}
