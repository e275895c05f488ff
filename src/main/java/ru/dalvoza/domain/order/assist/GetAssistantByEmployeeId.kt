/*
 * Use case that passes the employee id from Params to the data source's returnOrder and returns
 * that call's result.
 */
package ru.dalvoza.domain.order.assist

import ru.dalvoza.domain.order.OrderDataSource
import usecase.ParamsUseCase as UseCase

class GetAssistantByEmployeeId(
        private val orderDataSource: OrderDataSource,
) : UseCase<GetAssistantByEmployeeId.Params>(0) {

    override fun execute(params: Params) =
        orderDataSource.returnOrder(params.employeeId)

    class Params(
            val employeeId: String
    )
}
