/*
 * Turns agent credentials into login credentials, returning null when the username or the password
 * is missing.
 */
package app.profile

import ru.dalvoza.domain.order.Credentials

fun AgentCredentials.toLoginCredentials(): Credentials? {
    return (username ?: return null).let {
        Credentials(
            it,
            password ?: return null,
        )
    }
}
