/*
 * Carries the result of an auth attempt; it counts as available exactly when isAuthSuccess is
 * true.
 */
package app.payment

data class BankAuthResult<T>(
    val authData: T? = null,
    val error: String? = null,
    val isAuthSuccess: Boolean,
) : Availability<T> {

    override fun isAvailable(): Boolean {
        return isAuthSuccess
    }
}
