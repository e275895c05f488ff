/*
 * Holds an authentication outcome; it counts as available only if authentication succeeded.
 */
package app.payment

data class BiometricAuthResult<T>(
    val authData: T? = null,
    val error: String? = null,
    val isAuthSuccess: Boolean
) : Availability<T> {

    override fun isAvailable(): Boolean = isAuthSuccess
}
