package auth

/**
 * The employee app's PIN and biometric sign-in settings.
 */
interface BiometricDataSource {
    /** Turns biometric sign-in off. */
    fun disableBiometric()

    /** Forgets the saved PIN code. */
    fun clearPinCode()
}
