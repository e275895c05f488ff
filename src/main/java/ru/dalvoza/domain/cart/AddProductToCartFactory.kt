package ru.dalvoza.domain.cart

import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.AuthDataSource

class AddProductToCartFactory(
    private val dispatchers: L8.g_2<SharedInstanceHolder>,
    private val authDataSource: L8.g_2<AuthDataSource>,
    private val cartDataSource: L8.g_2<CartDataSource>
) : L8.c_2<AddProductToCart> {

    /**
     * Each call builds a new AddProductToCart, fetching the dispatcher, auth and cart sources at
     * call time.
     */
    override fun get(): AddProductToCart = AddProductToCart(
        dispatchers.get(),
        authDataSource.get(),
        cartDataSource.get(),
    )

    companion object {
        // Static for Java callers and mirrors the constructor.
        @JvmStatic
        fun create(
            dispatchers: L8.g_2<SharedInstanceHolder>,
            authDataSource: L8.g_2<AuthDataSource>,
            cartDataSource: L8.g_2<CartDataSource>
        ) = AddProductToCartFactory(dispatchers, authDataSource, cartDataSource)
    }
}
