/*
 * Use case forwarding a nullable delivery type and a page number to the data source's
 * fetchDeliveryOptions, together with the current limit.
 */
package ru.dalvoza.domain.order

import usecase.ParamsUseCase as UseCase

class GetOrdersByDeliveryType(
        val orderDataSource: OrderDataSource
) : UseCase<GetOrdersByDeliveryType.Params>(0) {

    /**
     * Read on each execute call, so a change applies to later calls; starts at 10.
     */
    var limit: Int = 10

    override fun execute(params: Params) =
        orderDataSource.fetchDeliveryOptions(params.deliveryType, params.page, limit)

    class Params(
            val page: Int,
            val deliveryType: OrderDeliveryType?

    )
}
