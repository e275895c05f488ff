package biometric

/**
 * The biometric sign-in of the staff app, as employee logout turns it off.
 */
interface BiometricDataSource {
    /** Turns biometric sign-in off. */
    fun disableBiometry()

    /** Forgets the keys saved for biometric sign-in. */
    fun clearKeys()
}
