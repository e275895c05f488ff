/*
 * Dagger factory that produces UserUseCase instances from a UserDataSource provider.
 */
package ru.dalvoza.domain.profile

import dagger.internal.Factory
import javax.inject.Provider

public class UserUseCaseFactory : Factory<UserUseCase> {
  private val userDataSource: Provider<UserDataSource>

  public constructor(userDataSource: Provider<UserDataSource>) {
    this.userDataSource = userDataSource
  }

  /**
   * Builds a new UserUseCase with whatever the provider returns when called.
   */
  override fun get(): UserUseCase = UserUseCase(userDataSource.get())
}
