package ru.dalvoza.domain.cart

/**
 * Each get() wraps the data source resolved at that call in a new holder.
 */
class CartDataSourceHolderFactory(
    cartDataSource: @JvmSuppressWildcards L8.g_2<CartDataSource>
) : L8.c_2<CartDataSourceHolder> {
    private val cartDataSource: d9.a_2<CartDataSource> = cartDataSource

    override fun get() = CartDataSourceHolder(
        cartDataSource = cartDataSource.get()
    )
}
