package spay.sdk.core

/**
 * How the client proved who they are in the current SDK session: through the bank's app or with
 * biometrics. Cleared when the session is reset.
 */
class AuthHandler(private val biometricToggle: BiometricToggleState) {

    var bankAuthPassed: Boolean = false

    var biometricAuthPassed: Boolean = false
        private set

    /** Null until the device was asked whether it can authenticate with biometrics. */
    var biometricAvailable: Boolean? = null

    fun isBankAuthPassed(): Boolean = bankAuthPassed

    fun isBiometricAuthPassed(): Boolean = biometricAuthPassed

    fun isBiometricAvailable(): Boolean? = biometricAvailable

    fun onBiometricAuthSucceeded() {
        biometricAuthPassed = true
    }

    /**
     * Biometrics are suggested once the client passed bank auth on a device that supports them,
     * unless they were dismissed or a choice was already saved.
     */
    fun shouldSuggestBiometric(): Boolean =
        bankAuthPassed && !biometricAuthPassed && biometricAvailable == true &&
            biometricToggle.shouldShowBiometric()

    fun reset() {
        bankAuthPassed = false
        biometricAuthPassed = false
        biometricToggle.resetAuthData()
    }
}
