/*
 * Use case producing an Order for a SalesIdKey, holding an OrderDataSource.
 */
package ru.dalvoza.domain.order

import usecase.UseCase

class OrderDataHolder constructor(
    val orderDataSource: OrderDataSource
) : UseCase<OrderDataHolder.SalesIdKey, Order>(0) {

    class SalesIdKey(salesId: String)
}
