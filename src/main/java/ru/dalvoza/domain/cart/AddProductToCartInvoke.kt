/*
 * Adds one more unit of a product size after a stock check. The current count plus one must not
 * exceed the totalQuantity of the availability with the matching size. For example, count 2 with
 * totalQuantity 3 gives 3 and passes. If no size matches, the stock counts as 0 and the add
 * throws. Returns the new quantity.
 */
package ru.dalvoza.domain.cart

import kotlinx.coroutines.rx2.await

suspend fun AddProductToCart.invokeSuspend(productId: String, size: String, availabilities: List<ProductAvailability>, shouldCheckBalance: Boolean = true, checkAuth: Boolean = true): Int {
    val currentCount = cartDataSource.getProductCount(productId, size).await()
    val quantity = currentCount + 1

    val availability: Int = (availabilities.firstOrNull { availability ->
        availability.size == size
    }?.totalQuantity) ?: 0

    if (shouldCheckBalance && quantity > availability) throw NotEnoughSizeBalanceException()

    // The first flag is true only when checkAuth is set and the user is authorized.
    cartDataSource.addProduct(checkAuth && authDataSource.isAuthorized(), checkAuth, size, productId).await()
    return quantity
}
