/*
 * Dagger factory that builds a new CartDataSourceHolder on every get call, taking the data source
 * from its provider at that moment.
 */
package ru.dalvoza.domain.cart

class CartDataSourceHolderFactory(
    cartDataSource: @JvmSuppressWildcards dagger.internal.Provider<CartDataSource>
) : dagger.internal.Factory<CartDataSourceHolder> {
    private val cartDataSource: javax.inject.Provider<CartDataSource> = cartDataSource

    override fun get() = CartDataSourceHolder(
        cartDataSource = cartDataSource.get()
    )
}
