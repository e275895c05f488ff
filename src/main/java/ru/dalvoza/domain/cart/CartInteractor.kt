/*
 * Use case built on a CartDataSource that passes 0 to its base class, with a nested key type for
 * cart items.
 */
package ru.dalvoza.domain.cart

import usecase.DataSourceUseCase as UseCase

class CartInteractor(
    val cartDataSource: CartDataSource,
) : UseCase(0) {
    data class CartItemKey(
        val productId: String,
        val availabilityId: String?,
        val quantity: Int,
    )
}
