package app.reclamations

import ru.dalvoza.domain.order.OrderDataSource
import usecase.UseCase

class OrderItemsPageUseCase constructor(
        private val orderDataSource: OrderDataSource
) : UseCase<OrderItemsPageUseCase.OrderItemsPageParams, Any>(0) {

    /**
     * Fixed at 10 items per page; only the page number comes from params.
     */
    private var pageSize: Int = 10

    class OrderItemsPageParams(val page: Int)

    override fun execute(params: OrderItemsPageParams): Any {
        return orderDataSource.fetchOrderPage(params.page, pageSize)
    }

}
