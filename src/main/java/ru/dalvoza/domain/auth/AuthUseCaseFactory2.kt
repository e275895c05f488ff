package ru.dalvoza.domain.auth

import app.checkout.CheckDataSource
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.profile.UserDataSource

/**
 * Builds a ConfirmCustomerAuthCode from seven dependency holders. authCustomerWithToken comes in
 * as an AuthCustomerWithTokenFactory, not through L8.g_2.
 */
class AuthUseCaseFactory2(
    dispatchers: L8.g_2<SharedInstanceHolder>,
    authDataSource: L8.g_2<AuthDataSource>,
    profileDataSource: L8.g_2<UserDataSource>,
    authCustomerWithToken: AuthCustomerWithTokenFactory,
    checkDataSource: L8.g_2<CheckDataSource>,
    cartDataSource: L8.g_2<CartDataSource>,
    catalogDataSource: L8.g_2<CatalogDataSource>
): L8.c_2<ConfirmCustomerAuthCode> {
    val dispatchers: d9.a_2<SharedInstanceHolder> = dispatchers
    val authDataSource: d9.a_2<AuthDataSource> = authDataSource
    val profileDataSource: d9.a_2<UserDataSource> = profileDataSource
    val authCustomerWithToken: d9.a_2<AuthCustomerWithToken> = authCustomerWithToken
    val checkDataSource: d9.a_2<CheckDataSource> = checkDataSource
    val cartDataSource: d9.a_2<CartDataSource> = cartDataSource
    val catalogDataSource: d9.a_2<CatalogDataSource> = catalogDataSource

    /**
     * Each call builds a new instance and calls get() on every holder again. Arguments go by
     * position, so their order must match the ConfirmCustomerAuthCode constructor.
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
