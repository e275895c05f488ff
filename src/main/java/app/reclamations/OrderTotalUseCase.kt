package app.reclamations

import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase2
import ru.dalvoza.domain.order.OrderDataSource

class OrderTotalUseCase(
  private val orderDataSource: OrderDataSource
) : UseCase2<Empty, Any>() {

  /**
   * Empty params are ignored; returns whatever orderEvents() gives.
   */
  override fun execute(params: Empty): Any {
    return orderDataSource.orderEvents()
  }

}
