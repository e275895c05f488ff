package reclamation

import io.reactivex.Observable
import ru.dalvoza.domain.order.OrderDataSource

/**
 * Emits whenever a reclamation is created or cancelled. The parameter is ignored.
 */
class SubscribeToReclamationChanging(private val orderDataSource: OrderDataSource) {
    fun observe(params: Any?): Observable<ReclamationChangedEvent> = orderDataSource.orderEvents()
}
