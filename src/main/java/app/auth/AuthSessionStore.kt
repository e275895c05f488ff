package app.auth

import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.domain.auth.AuthStateChecker

/**
 * The login state of one order session: the auth state checker is made by [factory] on the first
 * get() and the same one is returned afterwards.
 */
class AuthSessionStore(private val factory: Factory<AuthStateChecker>) : Provider<AuthStateChecker> {

    private val checker: AuthStateChecker by lazy { factory.get() }

    override fun get(): AuthStateChecker = checker
}
