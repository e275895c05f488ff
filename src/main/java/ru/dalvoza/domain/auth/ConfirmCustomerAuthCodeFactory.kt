/*
 * Dagger-style factory that keeps one holder for each dependency of ConfirmCustomerAuthCode and
 * builds a new one from them on each get call. The holders are kept as given and are not read
 * until get runs.
 */
package ru.dalvoza.domain.auth

import app.checkout.CheckDataSource
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.profile.UserDataSource

/**
 * Builds a ConfirmCustomerAuthCode from seven dependency holders. authCustomerWithToken comes in
 * as an AuthCustomerWithTokenFactory, not through dagger.internal.Provider.
 */
class ConfirmCustomerAuthCodeFactory(
    dispatchers: dagger.internal.Provider<SharedInstanceHolder>,
    authDataSource: dagger.internal.Provider<AuthDataSource>,
    profileDataSource: dagger.internal.Provider<UserDataSource>,
    authCustomerWithToken: AuthCustomerWithTokenFactory,
    checkDataSource: dagger.internal.Provider<CheckDataSource>,
    cartDataSource: dagger.internal.Provider<CartDataSource>,
    catalogDataSource: dagger.internal.Provider<CatalogDataSource>
): dagger.internal.Factory<ConfirmCustomerAuthCode> {
    /**
     * Each constructor holder is stored under the wider javax.inject.Provider type, so the fields
     * only ever use get.
     */
    val dispatchers: javax.inject.Provider<SharedInstanceHolder> = dispatchers
    val authDataSource: javax.inject.Provider<AuthDataSource> = authDataSource
    val profileDataSource: javax.inject.Provider<UserDataSource> = profileDataSource
    /**
     * This assignment compiles only because AuthCustomerWithTokenFactory is itself a
     * javax.inject.Provider of AuthCustomerWithToken.
     */
    val authCustomerWithToken: javax.inject.Provider<AuthCustomerWithToken> = authCustomerWithToken
    val checkDataSource: javax.inject.Provider<CheckDataSource> = checkDataSource
    val cartDataSource: javax.inject.Provider<CartDataSource> = cartDataSource
    val catalogDataSource: javax.inject.Provider<CatalogDataSource> = catalogDataSource

    /**
     * Calls get on all seven holders in turn and passes the results by position. The order must
     * match the parameter order of ConfirmCustomerAuthCode's constructor, and whether each
     * dependency is fresh or shared depends on its holder.
     */
    override fun get() = ConfirmCustomerAuthCode(
        dispatchers.get(),
    authDataSource.get(),
    profileDataSource.get(),
    authCustomerWithToken.get(),
    checkDataSource.get(),
    cartDataSource.get(),
    catalogDataSource.get()
    )
}
