package app.checkout

import ru.dalvoza.domain.cart.CartDataSource

class CheckoutUseCaseFactory(cartDataSource: L8.g_2<CartDataSource>,
                             checkDataSource: L8.g_2<CheckDataSource>)
    : L8.c_2<Any> {

    private val cartDataSource: d9.a_2<CartDataSource> = cartDataSource

    private val checkDataSource: d9.a_2<CheckDataSource> = checkDataSource

    override fun get(): Any {
        // Each get() builds a new CheckoutUseCase. The cart source comes first, matching the
        // constructor order.
        return CheckoutUseCase(cartDataSource.get() as CartDataSource, checkDataSource
                .get() as CheckDataSource)
    }
}
