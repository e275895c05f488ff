/*
 * Resolves the price shown for one product size, using a promo price when promocodes are given and
 * otherwise the product's own price for that size, emitted as an RxJava Single run on a coroutine.
 */
package ru.dalvoza.domain.product

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.catalog.Product

class GetProductPrices(
    private val dispatchers: SharedInstanceHolder,
    private val getProductPromoPrice: GetProductPromoPrice
) {
    operator fun invoke(
        product: Product,
        size: String?,
        promocodes: List<String>
    ): Single<ProductPriceInfo> = rxSingle(CoroutineDefaults.dispatcher) {
        // An empty promocodes list makes takeIf yield null, so no promo request is made; a promo
        // result whose orNull() is null also falls back to getPriceInfoForSize.
        getProductPromoPrice
            .takeIf { promocodes.isNotEmpty() }
            ?.invoke(product.productId, size, promocodes)
            ?.await()
            ?.orNull()
            ?: product.getPriceInfoForSize(size)
    }
}
