/*
 * Dagger factory for GetCartProducts that builds a new use case on each get call from the current
 * values of both providers.
 */
package ru.dalvoza.domain.cart

import ru.dalvoza.domain.auth.AuthDataSource

class GetCartProductsFactory(
        authDataSource: @JvmSuppressWildcards dagger.internal.Provider<AuthDataSource>,
        cartDataSource: @JvmSuppressWildcards dagger.internal.Provider<CartDataSource>
) : dagger.internal.Factory<GetCartProducts> {
    private val authDataSource: javax.inject.Provider<AuthDataSource> = authDataSource
    private val cartDataSource: javax.inject.Provider<CartDataSource> = cartDataSource

    /**
     * Both providers are read here at call time, not when the factory is constructed.
     */
    override fun get() = GetCartProducts(
            authDataSource = authDataSource.get(),
            cartDataSource = cartDataSource.get()
    )
}
