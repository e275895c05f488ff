/*
 * Dagger factory that creates a new SetRegionUseCase per get call, each getting the AuthDataSource
 * from the provider.
 */
package ru.dalvoza.domain.auth

import dagger.internal.Factory
import dagger.internal.Provider

class SetRegionUseCaseFactory(authDataSourceProvider: Provider<AuthDataSource>) : Factory<SetRegionUseCase> {
  val authDataSourceProvider: javax.inject.Provider<AuthDataSource>

  init {
    this.authDataSourceProvider = authDataSourceProvider
  }

  override fun get(): SetRegionUseCase = SetRegionUseCase(authDataSourceProvider.get())
}
