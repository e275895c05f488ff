package spay.sdk.core

/**
 * Whether the client wants to sign in with biometrics: the choice stored on the device and what
 * was answered in this session.
 */
interface BiometricToggleState {
    fun getStoredToggle(): Boolean?
    fun saveStoredToggle(value: Boolean)
    fun dismissBiometric()
    fun declineBiometric()
    fun resetAuthData()
    fun isBiometricDismissed(): Boolean
    fun isBiometricDeclined(): Boolean
    fun shouldShowBiometric(): Boolean
    fun setBiometricToggle(value: Boolean)
    fun isBiometricToggle(): Boolean
}
