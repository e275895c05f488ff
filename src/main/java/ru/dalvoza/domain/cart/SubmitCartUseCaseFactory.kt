package ru.dalvoza.domain.cart

class SubmitCartUseCaseFactory(
    private val cartDataSource: L8.g_2<CartDataSource>
) : L8.c_2<SubmitCartUseCase> {
    /**
     * Each call wraps the CartDataSource current at call time in a new use case.
     */
    override fun get(): SubmitCartUseCase {
        return SubmitCartUseCase(
            cartDataSource.get()
        )
    }
}
