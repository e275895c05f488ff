/*
 * Factory that builds a new CheckoutUseCase on each get. It pulls a CartDataSource and a
 * CheckDataSource from their providers at that moment, so both are resolved on every call and not
 * at construction.
 */
package app.checkout

import ru.dalvoza.domain.cart.CartDataSource

class CheckoutUseCaseFactory(cartDataSource: dagger.internal.Provider<CartDataSource>,
                             checkDataSource: dagger.internal.Provider<CheckDataSource>)
    : dagger.internal.Factory<Any> {

    private val cartDataSource: javax.inject.Provider<CartDataSource> = cartDataSource

    private val checkDataSource: javax.inject.Provider<CheckDataSource> = checkDataSource

    override fun get(): Any {
        return CheckoutUseCase(cartDataSource.get() as CartDataSource, checkDataSource
                .get() as CheckDataSource)
    }
}
