package ru.dalvoza.domain.cart

import io.reactivex.Observable

/**
 * Emits the number of items in the cart now and after every change.
 */
class ObserveCartProductsCount(private val cartDataSource: CartDataSource) {

    operator fun invoke(): Observable<Int> = cartDataSource.subscribeToChangeProductsQuantity()
}
