package ru.dalvoza.domain.cart

import appinfo.ApplicationInfo
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.core.rx.RxDispatcher

class AddProductToCartApplicationAware internal constructor(
    private val dispatchers: RxDispatcher,
    private val applicationInfo: ApplicationInfo,
    private val addProductToCart: AddProductToCart,
    addProductToCartRetail: AddProductToCartRetail
) {
		/**
		 * Deferred until subscription. It then adds one item of the product in the given size
		 * (count) to the cart in the io context and emits the product's availabilities as they
		 * are afterwards, or errors if adding fails (e.g. not enough left in that size).
		 */
		operator fun invoke(productId: String, count: String?, priceType: ProductAvailability?, cartItems: List<Availability>): Single<List<Availability>> {
		return rxSingle(CoroutineDefaults.context) {
			addProductToCart.invokeSuspend(
				productId = productId,
				size = count ?: priceType?.size.orEmpty(),
				availabilities = cartItems,
				shouldCheckBalance = count != null || priceType != null,
			)
			addProductToCart.cartDataSource.getCart(productId).await()
		}
	}
}
