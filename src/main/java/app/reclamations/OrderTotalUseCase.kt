/*
 * Exposes the order data source's stream of reclamation-change events; it takes no input, so
 * callers pass Empty.
 */
package app.reclamations

import io.reactivex.Observable
import reclamation.ReclamationChangedEvent
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase2
import ru.dalvoza.domain.order.OrderDataSource

class OrderTotalUseCase(
  private val orderDataSource: OrderDataSource
) : UseCase2<ReclamationChangedEvent, Empty>() {

  override fun execute(params: Empty): Observable<ReclamationChangedEvent> {
    // Returns the source's Observable as is, with no operators added here.
    return orderDataSource.orderEvents()
  }

}
