package ru.dalvoza.domain.cart

import buildvars.ApplicationInfo
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.SharedInstanceHolder

class AddProductToCartApplicationAware internal constructor(
    private val dispatchers: SharedInstanceHolder,
    private val applicationInfo: ApplicationInfo,
    private val addProductToCart: AddProductToCart,
    addProductToCartRetail: AddProductToCartRetail
) {
		/**
		 * Deferred until subscription. It then calls addProduct in the io context and emits the
		 * returned list, or errors if addProduct throws.
		 */
		operator fun invoke(productId: String, size: String?, availability: ProductAvailability?, availabilities: List<Availability>): Single<List<Availability>> {
		return rxSingle(dispatchers.io) {
			addProductToCart.cartDataSource.addProduct(productId, size, availability, availabilities)
		}
	}
}
