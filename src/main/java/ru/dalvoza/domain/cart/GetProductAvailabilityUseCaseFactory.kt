/*
 * Dagger factory that produces a new GetProductAvailabilityUseCase on every get call, taking
 * CartDataSource from the provider at call time.
 */
package ru.dalvoza.domain.cart

class GetProductAvailabilityUseCaseFactory(
    cartDataSource: @JvmSuppressWildcards dagger.internal.Provider<CartDataSource>
) : dagger.internal.Factory<GetProductAvailabilityUseCase> {
    private val cartDataSource: javax.inject.Provider<CartDataSource> = cartDataSource

    override fun get() = GetProductAvailabilityUseCase(
        cartDataSource = cartDataSource.get()
    )
}
