/*
 * Finishes checkout as one Completable chain of an optional cart refresh, then resetCheck, then
 * finishCheckout. Each step is subscribed only after the one before it completes, and an error in
 * any step ends the chain.
 */
package app.checkout

import io.reactivex.Completable
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.cart.CartDataSource

class CheckoutUseCase(private val cartDataSource: CartDataSource,
                      private val checkDataSource: CheckDataSource)
    : UseCase<CheckoutUseCase.CheckoutParams>() {

    override fun execute(params: CheckoutParams): Completable {
        return with(params) {
            // Because clearCart is true, the chain starts from an already completed Completable
            // and refreshCart is not called.
            val refreshCompletable: Completable = if (clearCart) {
                Completable.complete()
            } else {
                cartDataSource.refreshCart()
            }
            refreshCompletable
                    .andThen(checkDataSource.resetCheck())
                    .andThen(checkDataSource.finishCheckout())
        }
    }

    class CheckoutParams {

        val clearCart: Boolean = true
    }
}
