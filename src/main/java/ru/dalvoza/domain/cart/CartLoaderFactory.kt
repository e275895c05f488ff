package ru.dalvoza.domain.cart

/**
 * Each get() builds a new loader with the data source resolved at that call.
 */
class CartLoaderFactory(
    cartDataSource: @JvmSuppressWildcards L8.g_2<CartDataSource>
) : L8.c_2<CartLoader> {
    private val cartDataSource: d9.a_2<CartDataSource> = cartDataSource

    override fun get() = CartLoader(
        cartDataSource = cartDataSource.get()
    )
}
