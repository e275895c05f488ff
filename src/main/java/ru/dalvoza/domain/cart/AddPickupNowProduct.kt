/*
 * Bridges a suspending add-to-cart step for one cart item into an RxJava Completable; the
 * constructor holds the use cases and data sources that step draws on.
 */
package ru.dalvoza.domain.cart

import app.checkout.BarcodeCheckUseCase
import app.checkout.CartItem
import app.checkout.CheckDataSource
import app.checkout.CheckProductUseCase
import app.checkout.ClearCheckUseCase
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable
import ru.dalvoza.core.rx.SharedInstanceHolder

class AddPickupNowProduct internal constructor(
    private val dispatchers: SharedInstanceHolder,
    internal val addBarcode: BarcodeCheckUseCase,
    @JvmField internal val notifyCheckChanged: ClearCheckUseCase,
    internal val addCatalogProduct: CheckProductUseCase,
    internal val addProductToCart: AddProductToCart,
    internal val checkDataSource: CheckDataSource
) {
		operator fun invoke(checkProduct: CartItem): Completable {
		// rxCompletable is cold: nothing runs until subscription, and each subscriber starts the
		// step anew in dispatchers.io.
		return rxCompletable(dispatchers.io) {
			invokeSuspend(checkProduct)
		}
	}
}
