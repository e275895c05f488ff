package basket

import app.checkout.CheckProductUseCase
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the basket's product check from the basket source read at get().
 */
class BasketInteractorFactory(
    private val basketDataSource: Provider<BasketDataSource>
) : Factory<CheckProductUseCase> {
    override fun get(): CheckProductUseCase = CheckProductUseCase(basketDataSource.get())

    companion object {
        @JvmStatic
        fun create(basketDataSource: Provider<BasketDataSource>): BasketInteractorFactory =
            BasketInteractorFactory(basketDataSource)
    }
}
