package ru.dalvoza.domain.auth

class AuthRegionsRepositoryFactory(
	authDataSource: L8.g_2<AuthDataSource>
) : L8.c_2<AuthRegionsRepository> {
	private val authDataSource: d9.a_2<AuthDataSource> = authDataSource

	/**
	 * Each call builds a new repository around the provider's current value.
	 */
	override fun get(): AuthRegionsRepository {
		return AuthRegionsRepository(authDataSource.get())
	}

	companion object {
		/**
		 * Same as calling the constructor directly.
		 */
		fun create(authDataSource: L8.g_2<AuthDataSource>): AuthRegionsRepositoryFactory {
			return AuthRegionsRepositoryFactory(authDataSource)
		}
	}
}
