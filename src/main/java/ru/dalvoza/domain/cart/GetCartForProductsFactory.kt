package ru.dalvoza.domain.cart

class GetCartForProductsFactory(
    private val cartDataSource: L8.g_2<CartDataSource>
) : L8.c_2<GetCartForProducts> {
    /**
     * New use case per call, with the source fetched at call time.
     */
    override fun get(): GetCartForProducts {
        return GetCartForProducts(cartDataSource.get())
    }

    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun create(
            cartDataSource: L8.g_2<CartDataSource>
        ) = GetCartForProductsFactory(cartDataSource)
    }
}
