/*
 * Use case that hands the username from Params to the data source's cancelOrder and returns that
 * call's result.
 */
package ru.dalvoza.domain.order.assist

import ru.dalvoza.domain.order.OrderDataSource
import usecase.ParamsUseCase as UseCase

class GetAssistantByUsername(
        private val orderDataSource: OrderDataSource
) : UseCase<GetAssistantByUsername.Params>(0) {

    override fun execute(params: Params) =
        orderDataSource.cancelOrder(params.username)

    class Params(
            val username: String
    )
}
