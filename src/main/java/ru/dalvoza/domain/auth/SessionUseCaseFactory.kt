/*
 * Dagger factory building a SessionUseCase; each get call creates a new use case from the
 * provider's current AuthDataSource.
 */
package ru.dalvoza.domain.auth

import dagger.internal.Factory
import dagger.internal.Provider

class SessionUseCaseFactory(authDataSourceProvider: Provider<AuthDataSource>) : Factory<SessionUseCase> {
  val authDataSourceProvider: javax.inject.Provider<AuthDataSource>

  init {
    this.authDataSourceProvider = authDataSourceProvider
  }

  override fun get(): SessionUseCase = SessionUseCase(authDataSourceProvider.get())
}
