package app.reclamations

import io.reactivex.Single
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.order.OrderDataSource
import ru.dalvoza.domain.order.reclamation.Reclamation
import usecase.UseCase

class OrderItemsPageUseCase constructor(
        private val orderDataSource: OrderDataSource
) : UseCase<OrderItemsPageUseCase.OrderItemsPageParams, Single<Page<Reclamation>>>(0) {

    /**
     * 10 items per page unless the caller sets another size; only the page number comes from params.
     */
    internal var pageSize: Int = 10

    class OrderItemsPageParams(val page: Int)

    override fun execute(params: OrderItemsPageParams): Single<Page<Reclamation>> {
        return orderDataSource.fetchOrderPage(params.page, pageSize)
            .map { Page(it.items, it.totalCount) }
    }

}
