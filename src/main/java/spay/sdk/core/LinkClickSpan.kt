package spay.sdk.core

import android.content.Context
import app.payment.Availability
import app.payment.BiometricAuthResult
import spay.sdk.RedirectActivity

/**
 * A way for the client to confirm it is them before the SDK shows all their cards.
 */
interface LinkClickSpan {

    enum class AuthMode { INITIAL_AUTH, AUTH_FOR_FULL_EMISSION }

    enum class AuthType { AUTH_FOR_FULL_EMISSION }

    fun isBiometricAvailable(context: Context): Boolean

    suspend fun <T> authenticate(activity: RedirectActivity, authMode: AuthMode): BiometricAuthResult<T>

    fun canAuth(activity: RedirectActivity): Boolean = isBiometricAvailable(activity)

    suspend fun auth(activity: RedirectActivity, authType: AuthType): Availability<Unit> =
        authenticate<Unit>(
            activity,
            when (authType) {
                AuthType.AUTH_FOR_FULL_EMISSION -> AuthMode.AUTH_FOR_FULL_EMISSION
            },
        )
}
