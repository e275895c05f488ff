/*
 * Creates a GetCartForProducts from the cart source provider, resolving that provider on every
 * get; create only wraps the provider.
 */
package ru.dalvoza.domain.cart

class GetCartForProductsFactory(
    private val cartDataSource: dagger.internal.Provider<CartDataSource>
) : dagger.internal.Factory<GetCartForProducts> {
    override fun get(): GetCartForProducts {
        return GetCartForProducts(cartDataSource.get())
    }

    companion object {
        @JvmStatic
        fun create(
            cartDataSource: dagger.internal.Provider<CartDataSource>
        ) = GetCartForProductsFactory(cartDataSource)
    }
}
