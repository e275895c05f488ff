/*
 * Dagger factory that builds an ObserveAuthUseCase around the provider's AuthDataSource.
 */
package ru.dalvoza.domain.auth

import dagger.internal.Factory
import dagger.internal.Provider

class ObserveAuthUseCaseFactory(authDataSourceProvider: Provider<AuthDataSource>) : Factory<ObserveAuthUseCase> {
  val authDataSourceProvider: javax.inject.Provider<AuthDataSource>

  init {
    this.authDataSourceProvider = authDataSourceProvider
  }

  /**
   * Creates a new use case on each call, asking the provider for the data source every time.
   */
  override fun get(): ObserveAuthUseCase = ObserveAuthUseCase(authDataSourceProvider.get())

  companion object {
    @JvmStatic
    fun create(authDataSource: Provider<AuthDataSource>): ObserveAuthUseCaseFactory = ObserveAuthUseCaseFactory(authDataSource)
  }
}
