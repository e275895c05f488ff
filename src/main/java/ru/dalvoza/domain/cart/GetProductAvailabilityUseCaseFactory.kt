package ru.dalvoza.domain.cart

/**
 * Each get() creates a fresh use case with the data source resolved at that call.
 */
class GetProductAvailabilityUseCaseFactory(
    cartDataSource: @JvmSuppressWildcards L8.g_2<CartDataSource>
) : L8.c_2<GetProductAvailabilityUseCase> {
    private val cartDataSource: d9.a_2<CartDataSource> = cartDataSource

    override fun get() = GetProductAvailabilityUseCase(
        cartDataSource = cartDataSource.get()
    )
}
