/*
 * Supplies AddProductToCart instances for dependency injection: it keeps three providers and
 * resolves none of them until get is called.
 */
package ru.dalvoza.domain.cart

import ru.dalvoza.core.rx.RxDispatcher
import ru.dalvoza.domain.auth.AuthDataSource

class AddProductToCartFactory(
    private val dispatchers: dagger.internal.Provider<RxDispatcher>,
    private val authDataSource: dagger.internal.Provider<AuthDataSource>,
    private val cartDataSource: dagger.internal.Provider<CartDataSource>
) : dagger.internal.Factory<AddProductToCart> {

    /**
     * Each provider is asked again on every call, so whether the three dependencies are shared
     * between instances depends on how those providers are bound.
     */
    override fun get(): AddProductToCart = AddProductToCart(
        dispatchers.get(),
        authDataSource.get(),
        cartDataSource.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            dispatchers: dagger.internal.Provider<RxDispatcher>,
            authDataSource: dagger.internal.Provider<AuthDataSource>,
            cartDataSource: dagger.internal.Provider<CartDataSource>
        ) = AddProductToCartFactory(dispatchers, authDataSource, cartDataSource)
    }
}
