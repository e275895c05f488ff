/*
 * Shows a weak-biometric confirmation prompt and suspends the caller until BiometricAuthCallback
 * resumes it with a result. Each call builds a fresh callback bound to the new continuation and to
 * this authenticator, which owns the shared failedAttempts counter, the auth handler and the
 * analytics listener that the callback uses. isBiometricAvailable is a separate check that callers
 * can make before authenticating.
 */
package spay.sdk.core

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import app.payment.BiometricAuthResult
import spay.sdk.RedirectActivity
import spay.sdk.R as SdkResources

class BiometricAuthenticator(
    val authHandler: AuthHandler,
    val metricUtil: ActionListener
) : LinkClickSpan {
    /**
     * Failed matches of the current prompt; BiometricAuthCallback clears it when the prompt ends.
     */
    var failedAttempts = 0

    /**
     * The context must be a FragmentActivity; any other type makes the cast throw a
     * ClassCastException.
     */
    override fun isBiometricAvailable(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context as FragmentActivity)
        return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Returns only when the callback resumes the continuation; cancelling the calling coroutine
     * leaves the prompt's later callbacks to find the continuation inactive.
     */
    override suspend fun <T> authenticate(
        activity: RedirectActivity,
        authMode: LinkClickSpan.AuthMode
    ): BiometricAuthResult<T> =
        suspendCancellableCoroutine { continuation ->
            val mainExecutor = ContextCompat.getMainExecutor(activity)
            // One callback per call, so a result always goes to the continuation of the prompt
            // that produced it.
            val authCallback = BiometricAuthCallback<T>(continuation, this)

            // Callbacks are delivered on the main executor.
            BiometricPrompt(activity, mainExecutor, authCallback).apply {
                val promptInfo =
                    BiometricPrompt.PromptInfo.Builder()
                        .setTitle(activity.baseContext.getString(SdkResources.string.spay_full_emission_biometric_title))
                        .setSubtitle(activity.baseContext.getString(SdkResources.string.spay_full_emission_biometric_subtitle))
                        .setNegativeButtonText(
                            activity.baseContext.getString(
                                SdkResources.string.spay_full_emission_biometric_negative
                            )
                        )
                        .setConfirmationRequired(true)
                        .setAllowedAuthenticators(BIOMETRIC_WEAK)
                        .build()

                // Inside apply this calls BiometricPrompt.authenticate, not the suspend method of
                // this class, and shows the prompt.
                authenticate(promptInfo)
            }

            // Tracked right after the prompt is requested, before the coroutine suspends.
            metricUtil.track(AnalyticsEventType.LC_BIO_AUTH_START, ActionView.PAY_VIEW, ActionType.LC)
        }
}
