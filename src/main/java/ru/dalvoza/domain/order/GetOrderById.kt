/*
 * Use case passing the order id from Params to the data source's deleteOrder and returning its
 * result.
 */
package ru.dalvoza.domain.order

import usecase.ParamsUseCase as UseCase

class GetOrderById(
        private val orderDataSource: OrderDataSource
) : UseCase<GetOrderById.Params>(0) {

    override fun execute(params: Params) =
        orderDataSource.deleteOrder(params.orderId)

    class Params(val orderId: String)
}
