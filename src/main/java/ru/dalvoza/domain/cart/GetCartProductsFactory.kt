package ru.dalvoza.domain.cart

import ru.dalvoza.domain.auth.AuthDataSource

/**
 * Each get() builds a new GetCartProducts, taking both data sources from their providers at that
 * moment.
 */
class GetCartProductsFactory(
        authDataSource: @JvmSuppressWildcards L8.g_2<AuthDataSource>,
        cartDataSource: @JvmSuppressWildcards L8.g_2<CartDataSource>
) : L8.c_2<GetCartProducts> {
    private val authDataSource: d9.a_2<AuthDataSource> = authDataSource
    private val cartDataSource: d9.a_2<CartDataSource> = cartDataSource

    override fun get() = GetCartProducts(
            authDataSource = authDataSource.get(),
            cartDataSource = cartDataSource.get()
    )
}
