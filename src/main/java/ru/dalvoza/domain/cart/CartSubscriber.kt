/*
 * Use case built on a CartDataSource that passes 0 to its base class, with a nested subscription
 * key that carries an optional error string.
 */
package ru.dalvoza.domain.cart

import usecase.DataSourceUseCase as UseCase

class CartSubscriber(
    val cartDataSource: CartDataSource,
) : UseCase(0) {
    data class CartSubscriptionKey(
        val productId: String,
        val productCount: Int,
        val quantity: Int,
        val errorString: String?,
    )
}
