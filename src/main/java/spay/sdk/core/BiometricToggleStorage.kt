/*
 * Tracks whether the biometric prompt should appear, by combining flags held in memory with a user
 * choice persisted in shared preferences. The dismiss and decline flags last only as long as this
 * instance, and resetAuthData clears them. The saved toggle survives restarts. Once a value is
 * saved, shouldShowBiometric returns false from then on.
 */
package spay.sdk.core

import android.content.Context
import app.payment.ScreenComponents

class BiometricToggleStorage(
    private val context: Context,
    featuresHandler: ScreenComponents
) : BiometricToggleState {

    /**
     * Maps the stored string "true" or "false" to a Boolean. A missing key or any other string
     * gives null.
     */
    override fun getStoredToggle() =
        context.getSharedPreferences("USER_TOGGLE", Context.MODE_PRIVATE)
            .getString("UserBiometricToggleKey", null)?.let {
                when(it) {
                    "true" -> true
                    "false" -> false
                    else -> null
                }
            }

    /**
     * These flags are not persisted, so a new instance starts with all three false.
     */
    private var biometricDismissed: Boolean = false
    private var biometricDeclined: Boolean = false
    private var biometricToggle : Boolean = false

    override fun dismissBiometric() {
        biometricDismissed = true
    }

    override fun declineBiometric() {
        biometricDeclined = true
    }

    override fun resetAuthData() {
        biometricDismissed = false
        biometricDeclined = false
    }

    override fun isBiometricDismissed(): Boolean = biometricDismissed

    override fun isBiometricDeclined(): Boolean = biometricDeclined

    /**
     * The prompt shows only when it hasn't been dismissed here and no choice was ever saved.
     */
    override fun shouldShowBiometric(): Boolean {
        return !biometricDismissed && getStoredToggle() == null
    }

    override fun setBiometricToggle(value: Boolean) {
        biometricToggle = value
    }

    /**
     * Stores the value as the text "true" or "false", which getStoredToggle parses back. apply()
     * writes asynchronously.
     */
    override fun saveStoredToggle(value: Boolean) {
        context.getSharedPreferences("USER_TOGGLE", Context.MODE_PRIVATE)
            .edit()
            .putString("UserBiometricToggleKey", "$value")
            .apply()
    }

    /**
     * Returns the in-memory toggle, which is separate from the persisted value.
     */
    override fun isBiometricToggle(): Boolean = biometricToggle

}
