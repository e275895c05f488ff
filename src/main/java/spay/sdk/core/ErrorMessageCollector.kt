/*
 * Picks user-facing error text from an outcome: only an OTP result state holding
 * ConfirmAttemptsExhausted or CreateOtpAttemptsExhausted yields its description, and any other
 * state yields null.
 */
package spay.sdk.core

import app.payment.Outcome
import app.payment.UiText

class ErrorMessageCollector(
    private val item: Outcome
) {

    fun errorMessage(): UiText? {
        val state = item.state

        return if (
            state is OutcomeState.OtpResultState &&
            state.result is OtpResult.ConfirmAttemptsExhausted
        ) {
            state.result.description
        } else if (
            state is OutcomeState.OtpResultState &&
            state.result is OtpResult.CreateOtpAttemptsExhausted
        ) {
            state.result.description
        } else {
            null
        }
    }
}
