/*
 * Adds a product to the cart only when applicationInfo.reset() reports the CUSTOMER application
 * type. The add runs on CoroutineDefaults.dispatcher and is awaited. For other types nothing is
 * added. Both paths return ProductView.Added, because let discards the branch result.
 */
package ru.dalvoza.domain.cart

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.core.rx.CoroutineDefaults

suspend fun AddProductToCartApplicationAware.invokeSuspend(productId: String, selectedSize: String, availabilities: List<ProductAvailability>, availability: ProductAvailability): ProductView {
    return when (applicationInfo.reset()) {
        ApplicationType.CUSTOMER -> rxSingle(
            CoroutineDefaults.dispatcher
        ) {
            addProductToCart.invokeSuspend(
                productId = productId,
                size = selectedSize,
                availabilities = availabilities
            )
        }
            .await()
        else -> null
    }.let { ProductView.Added }
}
