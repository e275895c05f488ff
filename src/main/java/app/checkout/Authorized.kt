/*
 * Wraps a signed-in User so it can be passed to CheckDataSource.setAuthorized.
 */
package app.checkout

import ru.dalvoza.domain.profile.User

data class Authorized(val user: User)
