/*
 * Use case holding an order data source, with Params built from a nullable page request.
 */
package ru.dalvoza.domain.order

import ru.dalvoza.domain.common.PageRequest
import usecase.ParamsUseCase as UseCase

class GetOrdersByCourierHolder(
        val orderDataSource: OrderDataSource
) : UseCase<GetOrdersByCourierHolder.Params>(0) {

    class Params(pageRequest: PageRequest?)
}
