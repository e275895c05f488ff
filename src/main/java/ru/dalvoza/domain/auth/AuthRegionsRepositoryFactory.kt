/*
 * Builds an AuthRegionsRepository for the dagger graph, taking a fresh AuthDataSource from the
 * stored provider on each get() call; create() only wraps the constructor.
 */
package ru.dalvoza.domain.auth

class AuthRegionsRepositoryFactory(
	authDataSource: dagger.internal.Provider<AuthDataSource>
) : dagger.internal.Factory<AuthRegionsRepository> {
	private val authDataSource: javax.inject.Provider<AuthDataSource> = authDataSource

	override fun get(): AuthRegionsRepository {
		return AuthRegionsRepository(authDataSource.get())
	}

	companion object {
		fun create(authDataSource: dagger.internal.Provider<AuthDataSource>): AuthRegionsRepositoryFactory {
			return AuthRegionsRepositoryFactory(authDataSource)
		}
	}
}
