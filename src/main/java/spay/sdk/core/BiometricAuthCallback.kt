/*
 * Turns the callbacks of one BiometricPrompt into a single result for a suspended coroutine,
 * resuming the continuation with a BiometricAuthResult when the prompt ends in an error, a third
 * failed match or a success. The failed-match counter lives on the owning BiometricAuthenticator,
 * and every branch that ends a prompt sets it back to zero. Each callback also sends an analytics
 * event through the owner's metricUtil.
 */
package spay.sdk.core

import androidx.biometric.BiometricPrompt
import kotlinx.coroutines.CancellableContinuation
import logging.Logger as Logger2
import app.payment.BiometricAuthResult

public class BiometricAuthCallback<T>(private val continuation: CancellableContinuation<BiometricAuthResult<T>>, private val owner: BiometricAuthenticator) :
    BiometricPrompt.AuthenticationCallback() {

    /**
     * An error ends the prompt, so the counter is cleared; the result carries only the message,
     * and the isActive check skips the resume when the coroutine was cancelled or has already been
     * resumed.
     */
    public override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        val error = "Authentication error: $errString"
        owner.failedAttempts = 0
        if (continuation.isActive) {
            continuation.resume(
                BiometricAuthResult(
                    error = error,
                    cryptoObject = null
                ),
                null
            )
        }
        // Tracked and logged even when the continuation was no longer active, so an error after
        // cancellation still counts as a failed attempt in analytics.
        owner.metricUtil.track(AnalyticsEventType.LC_FAIL_BIO_AUTH, ActionView.PAY_VIEW, ActionType.LC)
        Logger2.logError(error)
    }

    public override fun onAuthenticationFailed() {
        // The counter lives on the owner and is cleared when a prompt ends, so each prompt
        // allows three tries. Below three, the prompt stays open.
        owner.failedAttempts++
        if (owner.failedAttempts >= 3) {
            // Cleared before resuming, so the next prompt starts again from zero tries.
            owner.failedAttempts = 0
            if (continuation.isActive) {
                continuation.resume(
                    BiometricAuthResult(
                        error = "Authentication failed",
                        cryptoObject = null
                    ),
                    null
                )
            }
        }
        // Runs on every failed match, not only the third one, so one prompt can send up to three
        // failure events.
        owner.metricUtil.track(AnalyticsEventType.LC_FAIL_BIO_AUTH, ActionView.PAY_VIEW, ActionType.LC)
        Logger2.logError("Authentication failed")
    }

    public override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        owner.failedAttempts = 0
        // The handler is told about the success before the waiting coroutine resumes; the result
        // never carries a CryptoObject.
        owner.authHandler.onBiometricAuthSucceeded()
        if (continuation.isActive) {
            continuation.resume(
                BiometricAuthResult(
                    isAuthSuccess = true,
                    cryptoObject = null
                ),
                null
            )
        }
        owner.metricUtil.track(AnalyticsEventType.LC_GOOD_BIO_AUTH, ActionView.PAY_VIEW, ActionType.LC)
    }
}
