/*
 * Dagger factory that holds one provider per dependency and builds an AuthCustomerWithToken from
 * their current values whenever get is called.
 */
package ru.dalvoza.domain.auth

import app.buildvars.BuildConfig
import app.checkout.CheckDataSource
import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.domain.profile.UserDataSource

class AuthCustomerWithTokenFactory(
  applicationInfoProvider: Provider<BuildConfig>,
  authDataSourceProvider: Provider<AuthDataSource>,
  userDataReducerProvider: AuthDependenciesProvider,
  profileDataSourceProvider: Provider<UserDataSource>,
  checkDataSourceProvider: Provider<CheckDataSource>
) : Factory<AuthCustomerWithToken> {
  val applicationInfoProvider: javax.inject.Provider<BuildConfig>

  val authDataSourceProvider: javax.inject.Provider<AuthDataSource>

  val userDataReducerProvider: javax.inject.Provider<UserDataReducer>

  val profileDataSourceProvider: javax.inject.Provider<UserDataSource>

  val checkDataSourceProvider: javax.inject.Provider<CheckDataSource>

  /**
   * Constructor arguments are copied into the javax.inject.Provider fields; the properties have no
   * initializers, so this block is their only assignment.
   */
  init {
    this.applicationInfoProvider = applicationInfoProvider
    this.authDataSourceProvider = authDataSourceProvider
    this.userDataReducerProvider = userDataReducerProvider
    this.profileDataSourceProvider = profileDataSourceProvider
    this.checkDataSourceProvider = checkDataSourceProvider
  }

  /**
   * Calls each provider in argument order and returns a new AuthCustomerWithToken on every call;
   * any sharing of the dependencies is decided by the providers.
   */
  override fun get(): AuthCustomerWithToken = AuthCustomerWithToken(applicationInfoProvider.get(), authDataSourceProvider.get(),
      userDataReducerProvider.get(), profileDataSourceProvider.get(), checkDataSourceProvider.get())
}
