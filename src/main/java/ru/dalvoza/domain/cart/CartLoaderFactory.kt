/*
 * Dagger factory that creates a fresh CartLoader on every get call and resolves CartDataSource
 * from its provider each time.
 */
package ru.dalvoza.domain.cart

class CartLoaderFactory(
    cartDataSource: @JvmSuppressWildcards dagger.internal.Provider<CartDataSource>
) : dagger.internal.Factory<CartLoader> {
    private val cartDataSource: javax.inject.Provider<CartDataSource> = cartDataSource

    override fun get() = CartLoader(
        cartDataSource = cartDataSource.get()
    )
}
